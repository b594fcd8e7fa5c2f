package com.lorritor.gui;

import net.minecraft.class_124;
import net.minecraft.class_2561;

public final class Ui {
    private Ui() {
    }

    public static class_2561 bold(String text) {
        return class_2561.method_43470(text).method_27692(class_124.field_1067);
    }

    public static class_2561 t(String text) {
        return class_2561.method_43470(text);
    }
}
