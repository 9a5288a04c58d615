// Stand-in for Fabric API's CustomTestMethodInvoker.
package net.fabricmc.fabric.api.gametest.v1;

import java.lang.reflect.Method;

import net.minecraft.gametest.framework.GameTestHelper;

public interface CustomTestMethodInvoker {
    void invokeTestMethod(GameTestHelper context, Method method) throws ReflectiveOperationException;
}
