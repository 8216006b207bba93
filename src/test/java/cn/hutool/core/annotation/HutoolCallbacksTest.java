/*
 * Runs the project's small callback classes, such as ClassBoundFunction, EntryConsumer,
 * MergeOperator and ThreeValueBiConsumer, where hutool, Guava, jsoup or javax.tools call them, and
 * checks each result against what the library produces by its own means. Most of these classes
 * take the values they act on in their constructor, plus an integer selector, so each assertion
 * pairs a selector with the library call it must reproduce. The tests cover annotation synthesis
 * and scanning, bean copying, forest-map linking, builder and collector merges, and assorted
 * predicates and helpers, ending with a zip read.
 */
package cn.hutool.core.annotation;

import cn.hutool.core.annotation.scanner.AnnotationScanner;
import cn.hutool.core.annotation.scanner.MetaAnnotationScanner;
import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.BeanToMapCopier;
import cn.hutool.core.bean.copier.CopyOptions;
import cn.hutool.core.bean.copier.MapToMapCopier;
import cn.hutool.core.bean.copier.ValueProviderToBeanCopier;
import cn.hutool.core.bean.copier.provider.BeanValueProvider;
import cn.hutool.core.collection.TransCollection;
import cn.hutool.core.compress.ZipReader;
import cn.hutool.core.convert.Convert;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.map.LinkedForestMap;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.stream.CollectorUtil;
import cn.hutool.core.util.CharsetUtil;
import com.google.common.collect.*;
import org.jsoup.parser.Parser;
import org.jsoup.parser.Tag;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.tools.JavaFileObject;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.*;
import java.util.function.*;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.*;

@SuppressWarnings({"unchecked", "rawtypes"})
public class HutoolCallbacksTest {
	// Meta sits on Named, so a meta-annotation scan of Named finds it one level up.
	@Retention(RetentionPolicy.RUNTIME) @interface Meta { String value() default "meta"; }
	// value is aliased to name, so setting only name = "x" must make value() return x once aliases
	// are resolved.
	@Meta @Retention(RetentionPolicy.RUNTIME) @interface Named { @Alias("name") String value() default ""; String name() default ""; }
	@Named(name = "x") static class Host {}
	// The defaults n and 3 let the copies show which properties were written.
	public static class Bean { private String name = "n"; private int age = 3;
		public String getName() { return name; } public void setName(String n) { name = n; }
		public int getAge() { return age; } public void setAge(int a) { age = a; } }
	// ofCode is a static factory taking Integer; codes above 5 give HIGH.
	public enum Level { LOW, HIGH; public static Level ofCode(Integer c) { return c > 5 ? HIGH : LOW; } }

	// Gives the zip test a fresh folder that JUnit removes after each test.
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	// Host sets only name, leaving value at its default, so reading value() tests the alias.
	private final Named named = Host.class.getAnnotation(Named.class);

	@Test public void aliasedAnnotationSynthesizedThroughDispatchers() throws Exception {
		// AliasAttributeConsumer runs twice with its two maps in swapped roles, and the attribute
		// map is set back on the annotation only after both passes.
		SynthesizedAnnotationPostProcessor alias = (sa, synthesizer) -> {
			Map<String, AnnotationAttribute> attributes = sa.getAttributes();
			LinkedForestMap<String, AnnotationAttribute> links = new LinkedForestMap<>(false);
			attributes.forEach(new AliasAttributeConsumer(attributes, links));
			attributes.forEach(new AliasAttributeConsumer(links, attributes));
			AttributeMapUtil.setAttributes(sa, attributes);
		};
		// Assembled from explicit parts, with the alias step as its only post-processor, so
		// agreement on value() shows that step alone resolves the alias.
		GenericSynthesizedAggregateAnnotation ours = new GenericSynthesizedAggregateAnnotation(Collections.singletonList(named),
				SynthesizedAnnotationSelector.NEAREST_AND_OLDEST_PRIORITY, new CacheableSynthesizedAnnotationAttributeProcessor(),
				Collections.singletonList(alias), new MetaAnnotationScanner());
		GenericSynthesizedAggregateAnnotation hutool = new GenericSynthesizedAggregateAnnotation(named);
		assertEquals("x", hutool.synthesize(Named.class).value());
		assertEquals(hutool.synthesize(Named.class).value(), ours.synthesize(Named.class).value());
		// ClassBoundFunction mode 0 synthesizes its bound type from the aggregate. assertSame
		// shows that repeated synthesis returns the same instance.
		assertSame(ours.synthesize(Named.class), new ClassBoundFunction(Named.class, 0).apply(ours));
		// Mode 1, applied to the raw annotation, still yields a Named whose value() is x.
		assertEquals("x", ((Named) new ClassBoundFunction(Named.class, 1).apply(named)).value());
		// TwoValueFunction mode 0, bound to the aggregate, synthesizes whichever class it is
		// applied to.
		assertEquals("x", ((Named) new TwoValueFunction(hutool, Named.class, 0).apply(Named.class)).value());
		// meta-annotation scan step, through hutool's scanner
		LinkedHashMap<Class<?>, SynthesizedAnnotation> found = new LinkedHashMap<>();
		// The scanner feeds mode 1 each meta-annotation of Named, and found collects them by type.
		// Meta's vertical distance must match the one hutool recorded.
		new MetaAnnotationScanner().scan(new ThreeValueBiConsumer(hutool, 1, found, named), Named.class, null);
		assertEquals(hutool.getSynthesizedAnnotation(Meta.class).getVerticalDistance(), found.get(Meta.class).getVerticalDistance());
		// proxy handlers, and the scanner step that adds meta-annotations
		SynthesizedAnnotation sa = hutool.getSynthesizedAnnotation(Named.class);
		// Mode 10 runs a method through the handler, so it must answer as a real proxy over the
		// same synthesized annotation does.
		ProxyMethodInvoker invoker = new ProxyMethodInvoker(new SynthesizedAnnotationProxy(sa, sa), 10);
		Named proxy = SynthesizedAnnotationProxy.create(Named.class, sa);
		assertEquals(proxy.value(), invoker.apply(Named.class.getMethod("value"), null));
		// Object methods such as toString go through the same handler and must match the proxy.
		assertEquals(proxy.toString(), invoker.apply(Object.class.getMethod("toString"), null));
		List<Annotation> scanned = new ArrayList<>();
		// Mode 3 takes the scanner, a collecting consumer and an accept-all filter. Given Host's
		// direct annotations, it must add them and their meta-annotations in the scanner's own
		// order.
		new ThreeValueBiConsumer(AnnotationScanner.DIRECTLY_AND_META_ANNOTATION, 3, (BiConsumer<Integer, Annotation>) (i, a) -> scanned.add(a),
				(Predicate<Annotation>) a -> true).accept(0, Arrays.asList(Host.class.getAnnotations()));
		assertEquals(AnnotationScanner.DIRECTLY_AND_META_ANNOTATION.getAnnotations(Host.class), scanned);
	}

	@Test public void beanCopyingAndFieldAccess() {
		Bean bean = new Bean();
		Map<String, Object> target = new HashMap<>();
		// The copier is driven one property at a time by the consumer below, not by its own copy
		// call.
		BeanToMapCopier copier = new BeanToMapCopier(bean, target, Map.class, CopyOptions.create());
		// EntryConsumer mode 1 passes each property name and descriptor to the copier. After all
		// properties, the map must equal beanToMap.
		BeanUtil.getBeanDesc(Bean.class).getPropMap(false).forEach(new EntryConsumer<>(copier, 1));
		assertEquals(BeanUtil.beanToMap(bean), target);
		// one entry each: only that key is copied, even one that the copier's source lacks
		Map<String, Object> one = new HashMap<>();
		new EntryConsumer<>(new BeanToMapCopier(bean, one, Map.class, CopyOptions.create()), 1).accept("age", BeanUtil.getBeanDesc(Bean.class).getProp("age"));
		new EntryConsumer<>(new MapToMapCopier(target, one, Map.class, CopyOptions.create()), 2).accept("extra", "x");
		assertEquals(MapUtil.of(new Object[][] {{"age", 3}, {"extra", "x"}}), one);
		Bean other = new Bean(), filled = new Bean();
		other.setName("m");
		other.setAge(5);
		// Mode 3 copies only name from other's provider, so filled keeps its default age 3
		// although other has 5.
		new EntryConsumer<>(new ValueProviderToBeanCopier<>(new BeanValueProvider(other, false, false), filled, Bean.class, CopyOptions.create()), 3)
				.accept("name", BeanUtil.getBeanDesc(Bean.class).getProp("name"));
		assertEquals("m", filled.getName());
		assertEquals(3, filled.getAge());
		// TwoValueFunction turns the map into a new Bean. The two beans are compared through
		// beanToMap because Bean defines no equals.
		Bean copy = (Bean) new TwoValueFunction(Bean.class, CopyOptions.create()).apply(target);
		assertEquals(BeanUtil.beanToMap(BeanUtil.copyToList(Collections.singletonList(target), Bean.class).get(0)), BeanUtil.beanToMap(copy));
		// NamedFunction reads a named value. Mode 1 matches getFieldValue, mode 9 matches
		// getProperty, and mode 3 reads age from either the bean or the map.
		assertEquals(BeanUtil.getFieldValue(bean, "name"), new NamedFunction("name", 1).apply(bean));
		assertEquals(3, new NamedFunction("age", 3).apply(bean));
		assertEquals(3, new NamedFunction("age", 3).apply(target));
		assertEquals(BeanUtil.getProperty(bean, "name"), new NamedFunction("name", 9).apply(bean));
	}

	@Test public void forestMapSteps() {
		LinkedForestMap<String, String> hutool = new LinkedForestMap<>(false);
		// Links a to b and then b to c, which gives one chain rooted at a.
		hutool.putLinkedNodes("a", "A", "b", "B");
		hutool.putLinkedNodes("b", "B", "c", "C");
		LinkedForestMap<String, String> ours = new LinkedForestMap<>(false);
		// EntryConsumer mode 7 copies each node into ours. The loop checks every key's root as
		// well as its value, so the parent links must be rebuilt too.
		hutool.forEach(new EntryConsumer<>(ours, 7));
		for (String key : hutool.keySet()) {
			assertEquals(hutool.getRootNode(key).getKey(), ours.getRootNode(key).getKey());
			assertEquals(hutool.get(key).getValue(), ours.get(key).getValue());
		}
		// Of the three nodes, only a, the root of the chain, passes mode 5.
		assertEquals(Collections.singletonList("a"), ours.values().stream().filter(e -> new AnnotationPredicate(5).test(e)).map(e -> e.getKey()).collect(Collectors.toList()));
		// ValuePredicate mode 2 accepts b's node for b and rejects it for a.
		assertTrue(new ValuePredicate("b", 2).test(ours.get("b")) && !new ValuePredicate("a", 2).test(ours.get("b")));
		// adding "a" under "c" is circular, as hutool itself says
		assertThrows(IllegalArgumentException.class, () -> hutool.linkNodes("c", "a"));
		// a is an ancestor of c, so mode 4 must throw the same circularity error hutool raises.
		assertThrows(IllegalArgumentException.class, () -> new TwoValueConsumer(ours.get("c"), ours.get("a"), 4).accept(ours.get("a")));
		// With b as the second node, the call completes without an exception.
		new TwoValueConsumer(ours.get("c"), ours.get("b"), 4).accept(ours.get("a"));
	}

	@Test public void guavaAndHutoolMerges() {
		// Each MergeOperator mode used here merges two Guava builders of one kind. Mode 7 appends
		// list elements in order, giving 1, 2, 3.
		assertEquals(ImmutableList.of(1, 2, 3), ((ImmutableList.Builder) new MergeOperator(7).apply(ImmutableList.builder().add(1, 2), ImmutableList.builder().add(3))).build());
		// Mode 8 drops the repeated 1.
		assertEquals(ImmutableSet.of(1, 2), ((ImmutableSet.Builder) new MergeOperator(8).apply(ImmutableSet.builder().add(1), ImmutableSet.builder().add(2, 1))).build());
		// Sorted builders order on build, whichever side held which element.
		assertEquals(ImmutableSortedSet.of(1, 2), ((ImmutableSortedSet.Builder) new MergeOperator(11).apply(ImmutableSortedSet.naturalOrder().add(2), ImmutableSortedSet.naturalOrder().add(1))).build());
		assertEquals(ImmutableMap.of(1, "a", 2, "b"), ((ImmutableMap.Builder) new MergeOperator(10).apply(ImmutableMap.builder().put(1, "a"), ImmutableMap.builder().put(2, "b"))).build());
		assertEquals(ImmutableBiMap.of(1, "a", 2, "b"), ((ImmutableBiMap.Builder) new MergeOperator(5).apply(ImmutableBiMap.builder().put(1, "a"), ImmutableBiMap.builder().put(2, "b"))).build());
		assertEquals(ImmutableSortedMap.of(1, "a", 2, "b"), ((ImmutableSortedMap.Builder) new MergeOperator(14).apply(ImmutableSortedMap.naturalOrder().put(2, "b"), ImmutableSortedMap.naturalOrder().put(1, "a"))).build());
		// After the merge the ranges stay disjoint, 1 to 2 and 4 to 5.
		assertEquals(ImmutableRangeSet.unionOf(Arrays.asList(Range.closed(1, 2), Range.closed(4, 5))), ((ImmutableRangeSet.Builder) new MergeOperator(6).apply(
				ImmutableRangeSet.builder().add(Range.closed(4, 5)), ImmutableRangeSet.builder().add(Range.closed(1, 2)))).build());
		// The list multimap keeps both identical pairs, while the set multimap on the next line
		// keeps one.
		assertEquals(ImmutableListMultimap.of(1, "a", 1, "a"), ((ImmutableListMultimap.Builder) new MergeOperator(12).apply(ImmutableListMultimap.builder().put(1, "a"), ImmutableListMultimap.builder().put(1, "a"))).build());
		assertEquals(ImmutableSetMultimap.of(1, "a"), ((ImmutableSetMultimap.Builder) new MergeOperator(13).apply(ImmutableSetMultimap.builder().put(1, "a"), ImmutableSetMultimap.builder().put(1, "a"))).build());
		// Mode 9 adds counts: two multisets holding one 1 each give a count of 2.
		assertEquals(HashMultiset.create(Arrays.asList(1, 1)), new MergeOperator(9).apply(HashMultiset.create(Collections.singleton(1)), HashMultiset.create(Collections.singleton(1))));
		// hutool's collectors, run with the dispatchers as their functions
		Map<String, Integer> one = Collections.singletonMap("a", 1), two = Collections.singletonMap("a", 2);
		Map<String, List<Integer>> left = new HashMap<>(Collections.singletonMap("a", new ArrayList<>(Collections.singletonList(1))));
		// Mode 17 concatenates the lists per key, so a maps to 1 and 2, as reduceListMap gives
		// over the two single-entry maps.
		assertEquals(Stream.of(one, two).collect(CollectorUtil.reduceListMap()), new MergeOperator(17).apply(left, Collections.singletonMap("a", Collections.singletonList(2))));
		Function<Integer, CharSequence> text = i -> "#" + i;
		// EntryConsumer mode 15 adds each element's text to the joiner, and MergeOperator mode 16
		// combines joiners. Together they must give #1,#2, as CollectorUtil.joining does.
		assertEquals(Stream.of(1, 2).collect(CollectorUtil.joining(",", text)), Stream.of(1, 2).collect(Collector.of(() -> new StringJoiner(","),
				(j, e) -> new EntryConsumer<>(text, 15).accept(j, e), new MergeOperator(16), StringJoiner::toString)));
		Function<Integer, Boolean> odd = i -> i % 2 == 1;
		// ThreeValueBiConsumer mode 2 groups by odd into lists made by the supplier, giving true
		// to 1 and 3 and false to 2. A sequential stream never calls the combiner.
		assertEquals(Stream.of(1, 2, 3).collect(CollectorUtil.groupingBy(odd)), Stream.of(1, 2, 3).collect(Collector.of(HashMap::new,
				new ThreeValueBiConsumer(odd, 2, (Supplier<List>) ArrayList::new, (BiConsumer<List, Object>) List::add), (l, r) -> l)));
	}

	@Test public void predicatesFunctionsAndHelpers() throws Exception {
		// ClassBoundFunction mode 9 maps parameter types to Level's static factories. The Integer
		// entry can only be ofCode, which turns 7 into HIGH.
		Map<Class<?>, Method> factories = (Map<Class<?>, Method>) new ClassBoundFunction(Level.class, 9).apply(Level.class);
		assertEquals(Convert.convert(Level.class, 7), factories.get(Integer.class).invoke(null, 7));
		Method ofCode = Level.class.getMethod("ofCode", Integer.class), valueOf = Level.class.getMethod("valueOf", String.class);
		// ofCode passes AnnotationPredicate mode 99 and ClassBoundPredicate mode 3 for Level.
		assertTrue(new AnnotationPredicate(99).test(ofCode) && new ClassBoundPredicate(Level.class, 3).test(ofCode));
		// ofCode passes mode 20, while the String factory valueOf fails mode 21.
		assertTrue(new AnnotationPredicate(20).test(ofCode) && !new AnnotationPredicate(21).test(valueOf));
		// Named.value passes mode 2, and the Retention on Named fails mode 16.
		assertTrue(new AnnotationPredicate(2).test(Named.class.getMethod("value")) && !new AnnotationPredicate(16).test(Named.class.getAnnotation(Retention.class)));
		TransCollection<Integer, String> strings = new TransCollection<>(Arrays.asList(1, 2), String::valueOf);
		List<String> seen = new ArrayList<>();
		// TwoValueConsumer mode 1 converts each integer as the view does and hands it to seen, so
		// seen matches iterating the view.
		Arrays.asList(1, 2).forEach(new TwoValueConsumer(strings, (Consumer<String>) seen::add, 1));
		assertEquals(new ArrayList<>(strings), seen);
		// BoundPredicate mode 1 converts 2 the same way before testing it against "2".
		assertTrue(new BoundPredicate<>(strings, (Predicate<String>) "2"::equals, 1).test(2));
		// UnboundFunction mode 15 turns a class-name and source-text pair into a source file
		// object whose content is the text.
		JavaFileObject source = (JavaFileObject) new UnboundFunction(15).apply(new AbstractMap.SimpleEntry<>("a.B", "class B {}"));
		assertEquals("class B {}", source.getCharContent(true).toString());
		assertTrue(source.isNameCompatible("B", JavaFileObject.Kind.SOURCE));
		Tag tag = Tag.valueOf("any");
		// Mode 8 sets the tag's namespace from the entry's key, here SVG.
		new TargetConsumer(new AbstractMap.SimpleEntry<>(Parser.NamespaceSvg, null), 8).accept(tag);
		assertEquals(Parser.NamespaceSvg, tag.namespace());
		// a zip unpacked entry by entry through hutool's reader
		File zip = tmp.newFile("t.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// The single entry sits inside a folder, so unpacking must also create d.
			out.putNextEntry(new ZipEntry("d/a.txt")); out.write("hi".getBytes()); out.closeEntry();
		}
		File whole = tmp.newFolder("whole"), each = tmp.newFolder("each");
		// readTo extracts the whole archive as the reference copy.
		new ZipReader(zip, CharsetUtil.CHARSET_UTF_8).readTo(whole);
		ZipReader reader = new ZipReader(zip, CharsetUtil.CHARSET_UTF_8);
		reader.read(new MultiTargetConsumer<>(reader, 3, null, each));
		// Both routes must leave the same text at d/a.txt.
		assertEquals(FileUtil.readUtf8String(new File(whole, "d/a.txt")), FileUtil.readUtf8String(new File(each, "d/a.txt")));
	}
}
