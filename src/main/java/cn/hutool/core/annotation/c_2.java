package cn.hutool.core.annotation;

import cn.hutool.core.collection.TransCollection;
import cn.hutool.core.compiler.JavaFileObjectUtil;
import cn.hutool.core.lang.Assert;
import cn.hutool.core.lang.mutable.MutableObj;
import cn.hutool.core.map.LinkedForestMap;
import cn.hutool.core.map.multi.AbsCollValueMap;
import cn.hutool.core.util.ClassUtil;
import cn.hutool.core.util.ReflectUtil;
import cn.hutool.core.util.ZipUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A Consumer with two captured values, e and g, passed ahead of obj. c fixes which helper runs.
 */
public final class c_2 implements Consumer {
    public final int c;
    public final Object e;
    public final Object g;

    public c_2(Object o, Object o1, int i) {
        c = i;
        e = o;
        g = o1;
    }

    @Override
    public final void accept(Object obj) {
        // Any c outside 0 to 5 runs the ReUtil branch, which needs e to be a MutableObj and g a
        // String.
        switch (this.c) {
            case 0:
                ((SynthesizedAnnotationPostProcessor) this.g).process((SynthesizedAnnotation) obj, (AbstractAnnotationSynthesizer) this.e);
                return;
            case 1:
                // TransCollection.forEach's step: the element mapped by the collection's own function
                ((Consumer) this.g).accept(((Function) ReflectUtil.getFieldValue((TransCollection) this.e, "function")).apply(obj));
                return;
            case 2:
                List list = (List) this.e;
                ZipFile zipFile = (ZipFile) this.g;
                // The list must really be an ArrayList. Any other List type fails this cast.
                // a Java source entry of the archive becomes a source object; that class is package-private
                String name = ((ZipEntry) obj).getName();
                if (JavaFileObjectUtil.isJavaFile(name)) {
                    ((ArrayList) list).add(ReflectUtil.newInstance(ClassUtil.loadClass("cn.hutool.core.compiler.JavaSourceFileObject"),
                            name, ZipUtil.getStream(zipFile, (ZipEntry) obj)));
                }
                return;
            case 3:
                List list2 = (List) this.e;
                File file = (File) this.g;
                // as in hutool, the walked file itself is ignored and the root file is read each time
                ((ArrayList) list2).addAll(JavaFileObjectUtil.getJavaFileObjects(file));
                return;
            case 4:
                // TreeEntryNode.addChild: no node from e (the parent) up to its root may have the key of g (the child)
                Object key = ((LinkedForestMap.TreeEntryNode) obj).getKey();
                Assert.notEquals(key, ((LinkedForestMap.TreeEntryNode) this.g).getKey(),
                        "circular reference between [{}] and [{}]!", key, ((LinkedForestMap.TreeEntryNode) this.e).getKey());
                return;
            case 5:
                // g is passed on without a cast, so it can be of any type here.
                ((AbsCollValueMap) this.e).putValue(this.g, obj);
                return;
            default:
                ((MutableObj) this.e).set(((Matcher) obj).group((String) this.g));
                return;
        }
    }
}
