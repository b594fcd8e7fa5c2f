// Stand-in for Minecraft's matrix stack (class_4587): a plain working replacement.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    /** Stand-in only: a stack holding the identity. */
    public class_4587() { stack.addLast(new class_4665(new Matrix4f())); }
    public class_4665 method_23760() { return stack.getLast(); }

    /** Push: a copy of the top. */
    public void method_22903() { stack.addLast(new class_4665(new Matrix4f(method_23760().matrix))); }

    public void method_22909() {
        if (stack.size() == 1) {
            throw new IllegalStateException("Matrix stack underflow");
        }
        stack.removeLast();
    }

    /** One entry of the stack. */
    public static final class class_4665 {
        /**
         * Only the position matrix is held; the game's entry also has a normal matrix, which push
         * copies too.
         */
        private final Matrix4f matrix;

        class_4665(Matrix4f matrix) { this.matrix = matrix; }

        /** The position matrix. */
        public Matrix4f method_23761() { return matrix; }
    }
}
