// Stand-in for Minecraft's FileFixerUpper.
package net.minecraft.util.filefix;

public class FileFixerUpper {
    public static class Builder {
    }
}
