/*
 * Consumer whose kind picks what is done with each item, using up to three values bound at
 * construction. The second constructor always builds kind 0, which replaces a linked attribute on
 * a synthesized annotation. Kind 1 forwards to a three-argument consumer, kind 2 sets a value on
 * the item from a map, and the default extracts one zip entry into a directory.
 */
package cn.hutool.core.annotation;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.compress.ZipReader;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.lang.Filter;
import cn.hutool.core.lang.func.Consumer3;
import cn.hutool.core.util.ReflectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.core.util.ZipUtil;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 多目标参数consumer
 *
 * @param <T> 第一个用户参数的类型
 * @param <U> 第二个用户参数的类型
 * @param <V> 第三个用户参数的类型
 * @param <X> 被消费的目标类型
 */
public final class MultiTargetConsumer<T, U, V, X> implements Consumer<X> {

	public final int kind;

	public final T t;

	public final U u;

	public final V v;

	public MultiTargetConsumer(T t, int kind, U u, V v) {
		this.kind = kind;
		this.t = t;
		this.u = u;
		this.v = v;
	}

	/**
	 * The operator comes first here but is stored in v, and the attributes go to t and u.
	 */
	@SuppressWarnings("unchecked")
	public MultiTargetConsumer(BinaryOperator v, AnnotationAttribute t, AnnotationAttribute u) {
		this.kind = 0;
		this.t = (T) t;
		this.v = (V) v;
		this.u = (U) u;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void accept(X x) {
		switch (kind) {
			// The old attribute is replaced by the operator's result on the old attribute and the
			// original one, in that order.
			case 0:
				// t is the linked attribute to replace, u the original attribute, v the wrapping
				((SynthesizedAnnotation) x).replaceAttribute(((AnnotationAttribute) t).getAttributeName(),
					old -> ((BinaryOperator<AnnotationAttribute>) v).apply(old, (AnnotationAttribute) u));
				return;
			case 1:
				((Consumer3) t).accept(x, u, v);
				return;
			case 2:
				// Wraps the one item in a list so that the map-based setter runs for just this
				// element.
				CollUtil.setValueByMap(Collections.singletonList(x), (Map) t,
						 (Function) u,
						 (BiConsumer) v
						 );
				return;
			default:
				// ZipReader.readTo's step for one entry; the reader's source is private
				ZipEntry entry = (ZipEntry) x;
				// A null filter accepts every entry.
				if (null == u || ((Filter<ZipEntry>) u).accept(entry)) {
					String path = entry.getName();
					if (FileUtil.isWindows()) {
						// Windows file names cannot contain an asterisk, so a*b.txt, for example,
						// is written as a_b.txt.
						path = StrUtil.replace(path, "*", "_");
					}
					final File outItemFile = FileUtil.file((File) v, path);
					if (entry.isDirectory()) {
						// Directories are created together with their parents, and nothing is
						// written for them.
						outItemFile.mkdirs();
					} else {
						final ZipFile zipFile = (ZipFile) ReflectUtil.getFieldValue((ZipReader) t, "zipFile");
						// With no zip file, the bytes are read from the reader's input stream in
						// instead.
						FileUtil.writeFromStream(null != zipFile ? ZipUtil.getStream(zipFile, entry)
							: (InputStream) ReflectUtil.getFieldValue(t, "in"), outItemFile, false);
					}
				}
				return;
		}
	}

}
