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
 * A Consumer with two captured values, first and second, passed ahead of obj. kind fixes which helper runs.
 */
public final class TwoValueConsumer implements Consumer {
    public final int kind;
    public final Object first;
    public final Object second;

    public TwoValueConsumer(Object firstValue, Object secondValue, int selector) {
        kind = selector;
        first = firstValue;
        second = secondValue;
    }

    @Override
    public final void accept(Object obj) {
        // Any kind outside 0 to 5 runs the ReUtil branch, which needs first to be a MutableObj and second a
        // String.
        switch (this.kind) {
            case 0:
                ((SynthesizedAnnotationPostProcessor) this.second).process((SynthesizedAnnotation) obj, (AbstractAnnotationSynthesizer) this.first);
                return;
            case 1:
                // TransCollection.forEach's step: the element mapped by the collection's own function
                ((Consumer) this.second).accept(((Function) ReflectUtil.getFieldValue((TransCollection) this.first, "function")).apply(obj));
                return;
            case 2:
                List list = (List) this.first;
                ZipFile zipFile = (ZipFile) this.second;
                // The list must really be an ArrayList. Any other List type fails this cast.
                // a Java source entry of the archive becomes a source object; that class is package-private
                String name = ((ZipEntry) obj).getName();
                if (JavaFileObjectUtil.isJavaFile(name)) {
                    ((ArrayList) list).add(ReflectUtil.newInstance(ClassUtil.loadClass("cn.hutool.core.compiler.JavaSourceFileObject"),
                            name, ZipUtil.getStream(zipFile, (ZipEntry) obj)));
                }
                return;
            case 3:
                // as in hutool, the walked file itself is ignored and the root file is read each time
                ((ArrayList) this.first).addAll(JavaFileObjectUtil.getJavaFileObjects((File) this.second));
                return;
            case 4:
                // TreeEntryNode.addChild: no node from first (the parent) up to its root may have the key of second (the child)
                Object key = ((LinkedForestMap.TreeEntryNode) obj).getKey();
                Assert.notEquals(key, ((LinkedForestMap.TreeEntryNode) this.second).getKey(),
                        "circular reference between [{}] and [{}]!", key, ((LinkedForestMap.TreeEntryNode) this.first).getKey());
                return;
            case 5:
                // second is passed on without a cast, so it can be of any type here.
                ((AbsCollValueMap) this.first).putValue(this.second, obj);
                return;
            default:
                ((MutableObj) this.first).set(((Matcher) obj).group((String) this.second));
                return;
        }
    }
}
