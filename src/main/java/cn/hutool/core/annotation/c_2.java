package cn.hutool.core.annotation;

import cn.hutool.core.collection.TransCollection;
import cn.hutool.core.compiler.JavaFileObjectUtil;
import cn.hutool.core.compiler.JavaSourceCompiler;
import cn.hutool.core.lang.mutable.MutableObj;
import cn.hutool.core.map.LinkedForestMap;
import cn.hutool.core.map.multi.AbsCollValueMap;
import cn.hutool.core.util.ReUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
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
                AbstractAnnotationSynthesizer.b((AbstractAnnotationSynthesizer) this.e, (SynthesizedAnnotationPostProcessor) this.g, (SynthesizedAnnotation) obj);
                return;
            case 1:
                TransCollection.a((TransCollection) this.e, (Consumer) this.g, obj);
                return;
            case 2:
                List list = (List) this.e;
                ZipFile zipFile = (ZipFile) this.g;
                // The list must really be an ArrayList. Any other List type fails this cast.
                JavaFileObjectUtil.a((ArrayList) list, zipFile, (ZipEntry) obj);
                return;
            case 3:
                List list2 = (List) this.e;
                File file = (File) this.g;
                JavaSourceCompiler.a((ArrayList) list2, file, (File) obj);
                return;
            case 4:
                LinkedForestMap.TreeEntryNode.j((LinkedForestMap.TreeEntryNode) this.e, (LinkedForestMap.TreeEntryNode) this.g, (LinkedForestMap.TreeEntryNode) obj);
                return;
            case 5:
                // g is passed on without a cast, so it can be of any type here.
                AbsCollValueMap.a((AbsCollValueMap) this.e, this.g, obj);
                return;
            default:
                ReUtil.b((MutableObj) this.e, (String) this.g, (Matcher) obj);
                return;
        }
    }
}
