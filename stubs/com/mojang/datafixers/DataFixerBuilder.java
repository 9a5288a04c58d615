// Stand-in for DataFixerUpper's DataFixerBuilder: keeps the fixes added to it, in order.
package com.mojang.datafixers;

import java.util.ArrayList;
import java.util.List;

public class DataFixerBuilder {
    private final List<Object> fixes = new ArrayList<>();

    public void addFixer(Object fix) {
        this.fixes.add(fix);
    }

    public List<Object> getFixes() {
        return this.fixes;
    }
}
