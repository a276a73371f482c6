/*
 * Reorders a loose argument array by type to fit a method's parameter list, one slot per
 * parameter.
 */
package com.dortatec.permission.reflect;

public class ArgumentMatcher {

    /**
     * 匹配参数类型，确保参数类型顺序一致
     *
     * @param parameterTypes 参数类型
     * @param args           参数
     * @return 处理过的参数
     */
    public static Object[] matchArguments(Class<?>[] parameterTypes, Object[] args) {
        Object[] matchedArgs = new Object[parameterTypes.length];
        // Marks arguments already placed, so each argument fills at most one parameter.
        final boolean[] auxiliary = new boolean[args.length];
        for (int i = 0; i < parameterTypes.length; i++) {
            Class<?> parameterType = parameterTypes[i];
            for (int j = 0; j < args.length; j++) {
                Object arg = args[j];
                // The first unused argument whose class matches after boxing wins. For example,
                // parameters (int, String) with args ("x", 5) give [5, "x"].
                if (!auxiliary[j] && ClassUtils.isSameType(parameterType, arg.getClass())) {
                    matchedArgs[i] = arg;
                    auxiliary[j] = true;
                    break;
                }
            }

            // 未匹配到的基本类型参数使用默认值
            if (matchedArgs[i] == null && parameterType.isPrimitive()) {
                // Unmatched primitive slots get false or Integer 0 so they are never null;
                // unmatched object slots stay null.
                if (boolean.class.equals(parameterType)) {
                    matchedArgs[i] = false;
                } else {
                    matchedArgs[i] = 0;
                }
            }
        }
        return matchedArgs;
    }
}
