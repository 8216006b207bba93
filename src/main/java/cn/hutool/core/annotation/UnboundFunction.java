/*
 * Maps one object to another according to kind. Kinds 0 to 28 each have a case, and every other
 * value falls to the default. Each case casts obj to the type it expects, so a mismatched input
 * throws ClassCastException. Cases 12 and 22 ignore obj and return a fresh object each call. The
 * others read annotation, tree-entry, date, file or map data from obj or convert it to text.
 */
package cn.hutool.core.annotation;

import cn.hutool.core.date.format.GlobalCustomFormat;
import cn.hutool.core.lang.func.Func1;
import cn.hutool.core.lang.func.LambdaUtil;
import cn.hutool.core.map.TreeEntry;
import cn.hutool.core.util.CharsetUtil;
import cn.hutool.core.util.ClassUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.ReflectUtil;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Function;

/**
 * One Function covering many mappings, selected by kind. kind is fixed at construction, so an instance
 * always applies the same case.
 */
public final class UnboundFunction implements Function {
    public final int kind;

    /**
     * kind is not range-checked; for example, 29 and -1 both reach the default branch and treat
     * obj as a TreeEntry.
     */
    public UnboundFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // The int order is boxed to an Integer, as are the distances returned by cases 7
                // and 8.
                return ((SynthesizedAnnotationPostProcessor) obj).order();
            case 1:
                // Unlike case 25, this casts the entry's value, so a value that is not an
                // AnnotationAttribute fails here rather than at the caller.
                return (AnnotationAttribute) ((TreeEntry) obj).getValue();
            case 2:
                return ((Alias) obj).value();
            case 3:
                return AnnotationUtil.aggregatingFromAnnotationWithMeta((Annotation[]) obj);
            case 4:
                return ((SynthesizedAnnotation) obj).getAnnotation();
            case 5:
                return ((AnnotationAttribute) obj).getValue();
            case 6:
                return ((Method) obj).getName();
            case 7:
                return ((Hierarchical) obj).getVerticalDistance();
            case 8:
                return ((Hierarchical) obj).getHorizontalDistance();
            case 9:
                return LambdaUtil.getFieldName((Func1) obj);
            // 10 and 13 are IterUtil's identity value mappers, 12 makes its list for a new key
            case 10:
                return obj;
            case 11:
                return ObjectUtil.toString(obj);
            case 12:
                // obj is ignored, and each call returns a new empty list, so no two keys share one
                // list.
                return new ArrayList<>();
            case 13:
                return obj;
            case 14:
                // String.valueOf turns a null obj into the text null instead of throwing.
                return String.valueOf(obj);
            case 15:
                // JavaSourceCompiler's source object for a name and its code; the class is package-private
                return ReflectUtil.newInstance(ClassUtil.loadClass("cn.hutool.core.compiler.JavaSourceFileObject"),
                        ((Map.Entry) obj).getKey(), ((Map.Entry) obj).getValue(), CharsetUtil.CHARSET_UTF_8);
            case 16:
                return ((File) obj).getAbsolutePath();
            case 17:
                // Cases 17 to 20 pair up: 17 and 18 use FORMAT_SECONDS, and 19 and 20 use
                // FORMAT_MILLISECONDS. The odd case formats a Date and the even case parses text.
                return GlobalCustomFormat.format((Date) obj, GlobalCustomFormat.FORMAT_SECONDS);
            case 18:
                return GlobalCustomFormat.parse((CharSequence) obj, GlobalCustomFormat.FORMAT_SECONDS);
            case 19:
                return GlobalCustomFormat.format((Date) obj, GlobalCustomFormat.FORMAT_MILLISECONDS);
            case 20:
                return GlobalCustomFormat.parse((CharSequence) obj, GlobalCustomFormat.FORMAT_MILLISECONDS);
            case 21:
                // The exception is only built and returned; the caller decides whether to throw
                // it.
                return new NoSuchElementException((String) obj);
            case 22:
                // SimpleCache's lock for a new key
                return new ReentrantLock();
            case 23:
                // A null obj throws NullPointerException here.
                return obj.getClass();
            case 24:
                // Cases 24 to 27 and the default each read one link of a TreeEntry: its root,
                // value, declared parent, children or declared children.
                return ((TreeEntry) obj).getRoot();
            case 25:
                return ((TreeEntry) obj).getValue();
            case 26:
                return ((TreeEntry) obj).getDeclaredParent();
            case 27:
                return ((TreeEntry) obj).getChildren();
            case 28:
                // This returns the map's live values view, not a copy, so later changes to the map
                // show through it.
                return ((Map) obj).values();
            default:
                return ((TreeEntry) obj).getDeclaredChildren();
        }
    }
}
