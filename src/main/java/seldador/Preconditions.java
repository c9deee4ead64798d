package seldador;

public class Preconditions {

    /**
     * 输入参数准确性检查
     *
     * @param expression 期望结果
     * @param template   模板
     * @param args       参数
     */
    public static void checkArgument(boolean expression,
                                     String template,
                                     Object... args) {
        if (!expression) {
            // The template goes through String.format, so a literal % must be written as %%.
            throw new IllegalArgumentException(
                    String.format(template, args));
        }
    }
}
