package com.belbenex.bridge.tool;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 通过ID查找资源的工具类。
 * [ Utility class for finding resources by ID. ]
 */
public class FindByIDTool {

    /**
     * 获取布局文件的ID。
     * [ Get the ID of the layout file. ]
     *
     * @param context  上下文对象 [ The context object. ]
     * @param layoutID 布局文件的ID名称 [ The ID name of the layout file. ]
     * @return 布局文件的资源ID [ The resource ID of the layout file. ]
     */
    public static int getLayoutId(Context context, String layoutID) {
        // getIdentifier takes the bare name, e.g. "main" for R.layout.main. It returns 0 when no
        // resource of that name and type exists, so callers must check for 0 before using the id.
        // The other getXxxId methods below do the same lookup and differ only in the type string.
        return context.getResources().getIdentifier(layoutID,
                "layout", context.getPackageName());
    }

    /**
     * 获取字符串ID。
     * [ Get the ID of the string resource. ]
     *
     * @param context  上下文对象 [ The context object. ]
     * @param stringID 字符串资源的ID名称 [ The ID name of the string resource. ]
     * @return 字符串资源的资源ID [ The resource ID of the string resource. ]
     */
    public static int getStringId(Context context, String stringID) {
        return context.getResources().getIdentifier(stringID, "string",
                context.getPackageName());
    }

    /**
     * 获取图片资源的ID。
     * [ Get the ID of the drawable resource. ]
     *
     * @param context    上下文对象 [ The context object. ]
     * @param drawableID 图片资源的ID名称 [ The ID name of the drawable resource. ]
     * @return 图片资源的资源ID [ The resource ID of the drawable resource. ]
     */
    public static int getDrawableId(Context context, String drawableID) {
        return context.getResources().getIdentifier(drawableID, "drawable",
                context.getPackageName());
    }

    /**
     * 获取样式ID。
     * [ Get the ID of the style resource. ]
     *
     * @param context 上下文对象 [ The context object. ]
     * @param styleID 样式资源的ID名称 [ The ID name of the style resource. ]
     * @return 样式资源的资源ID [ The resource ID of the style resource. ]
     */
    public static int getStyleId(Context context, String styleID) {
        return context.getResources().getIdentifier(styleID, "style",
                context.getPackageName());
    }

    /**
     * 获取控件ID。
     * [ Get the ID of the widget. ]
     *
     * @param context 上下文对象 [ The context object. ]
     * @param ID      控件的ID名称 [ The ID name of the widget. ]
     * @return 控件的资源ID [ The resource ID of the widget. ]
     */
    public static int getId(Context context, String ID) {
        return context.getResources().getIdentifier(ID, "id",
                context.getPackageName());
    }

    /**
     * 获取颜色资源的ID。
     * [ Get the ID of the color resource. ]
     *
     * @param context 上下文对象 [ The context object. ]
     * @param ID      颜色资源的ID名称 [ The ID name of the color resource. ]
     * @return 颜色资源的资源ID [ The resource ID of the color resource. ]
     */
    public static int getColorId(Context context, String ID) {
        return context.getResources().getIdentifier(ID, "color",
                context.getPackageName());
    }

    /**
     * 获取数组资源的ID。
     * [ Get the ID of the array resource. ]
     *
     * @param context 上下文对象 [ The context object. ]
     * @param ID      数组资源的ID名称 [ The ID name of the array resource. ]
     * @return 数组资源的资源ID [ The resource ID of the array resource. ]
     */
    public static int getArrayId(Context context, String ID) {
        return context.getResources().getIdentifier(ID, "array",
                context.getPackageName());
    }

    /**
     * 获取原生资源的ID。
     * [ Get the ID of the raw resource. ]
     *
     * @param context 上下文对象 [ The context object. ]
     * @param ID      原生资源的ID名称 [ The ID name of the raw resource. ]
     * @return 原生资源的资源ID [ The resource ID of the raw resource. ]
     */
    public static int getRawId(Context context, String ID) {
        return context.getResources().getIdentifier(ID, "raw",
                context.getPackageName());
    }

    /**
     * 获取mipmap资源的ID。
     * [ Get the ID of the mipmap resource. ]
     *
     * @param context  上下文对象 [ The context object. ]
     * @param mipmapID mipmap资源的ID名称 [ The ID name of the mipmap resource. ]
     * @return mipmap资源的资源ID [ The resource ID of the mipmap resource. ]
     */
    public static int getMipmapId(Context context, String mipmapID) {
        return context.getResources().getIdentifier(mipmapID, "mipmap",
                context.getPackageName());
    }

    /**
     * 获取styleable资源的ID。
     * [ Get the ID of the styleable resource. ]
     *
     * @param context       上下文对象 [ The context object. ]
     * @param styleableName styleable资源的ID名称 [ The ID name of the styleable resource. ]
     * @return styleable资源的资源ID [ The resource ID of the styleable resource. ]
     */
    public static int getStyleable(Context context, String styleableName) {
        // Same lookup with type "styleable". As with the others, 0 means no match.
        return context.getResources().getIdentifier(styleableName,
                "styleable", context.getPackageName());
    }

    /**
     * 获取styleable数组资源的ID。
     * [ Get the ID of the styleable array resource. ]
     *
     * @param context        上下文对象 [ The context object. ]
     * @param styleableArray styleable数组资源的ID名称 [ The ID name of the styleable array resource. ]
     * @return styleable数组资源的资源ID [ The resource ID of the styleable array resource. ]
     */
    public static int[] getStyleableArray(Context context, String styleableArray) {
        // This reads the int[] field straight from the generated R class by reflection, because a
        // styleable array exists only as a field of R.styleable, not as an id. It returns null
        // when nothing matches.
        return getResourceIDsByName(styleableArray, "styleable",
                context.getPackageName());
    }

    /**
     * 根据名称获取资源ID的数组。
     * [ Get the array of resource IDs by name. ]
     *
     * @param resource_name 资源的名称 [ The name of the resource. ]
     * @param filed_name    字段的名称 [ The name of the field. ]
     * @param package_name  包名 [ The package name. ]
     * @return 资源ID的数组 [ The array of resource IDs. ]
     */
    private static int[] getResourceIDsByName(String resource_name,
                                              String filed_name, String package_name) {
        // Stays null on every failure path, so null is the only "not found" signal.
        int[] id = null;
        Field field;
        try {
            // The app's R class must be loadable under "<package>.R" at runtime. If it cannot be
            // found, the exception is swallowed and null is returned.
            Class<?>[] classes = Class.forName(package_name + ".R")
                    .getClasses();
            Class<?> desireClass = null;
            for (int i = 0; i < classes.length; ++i) {
                // Nested R classes are named like "com.example.R$styleable". Splitting on "$"
                // gives ["com.example.R", "styleable"], so index 1 is compared with the wanted
                // type.
                String[] className = classes[i].getName().split("\\$");
                if (className.length >= 2 && className[1].equals(filed_name)) {
                    desireClass = classes[i];
                    break;
                }
            }
            if (desireClass != null) {
                field = desireClass.getField(resource_name);
                // The field is static, so the argument to get is ignored. A field that is not
                // int[] throws ClassCastException, which the empty catch also swallows.
                id = (int[]) field.get(resource_name);
            }
        } catch (Exception e) {
        }
        return id;
    }

}
