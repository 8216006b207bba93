package cn.hutool.core.annotation;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.lang.Opt;
import cn.hutool.core.map.ForestMap;
import cn.hutool.core.map.LinkedForestMap;
import cn.hutool.core.map.TreeEntry;
import cn.hutool.core.util.ClassUtil;

import java.util.Map;
import java.util.function.BiConsumer;

/**
 * The two constructors differ only in argument order, and that order picks the branch: (map,
 * forest) sets kind to 0 and (forest, map) sets kind to 1.
 */
public final class AliasAttributeConsumer implements BiConsumer {
    public final int kind;
    public final ForestMap forest;
    public final Map attributes;

    public AliasAttributeConsumer(LinkedForestMap forest, Map attributes) {
        this.kind = 1;
        this.forest = forest;
        this.attributes = attributes;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // obj is the attribute name and obj2 the attribute; attributes is the annotation's attribute map and forest
        // the forest of alias links, as in AliasAnnotationPostProcessor.process.
        AnnotationAttribute attribute = (AnnotationAttribute) obj2;
        switch (this.kind) {
            case 0:
                // links the attribute under the attribute its @Alias names
                String alias = Opt.ofNullable(attribute.getAnnotation(Alias.class)).map(Alias::value).orElse(null);
                if (null != alias) {
                    AnnotationAttribute aliasAttribute = (AnnotationAttribute) this.attributes.get(alias);
                    Assert.notNull(aliasAttribute, "no method for alias: [{}]", alias);
                    this.forest.putLinkedNodes(alias, aliasAttribute, obj, attribute);
                }
                return;
            default:
                // replaces an aliased attribute by one forced to the root of its alias chain
                AnnotationAttribute resolved = (AnnotationAttribute) Opt.ofNullable((String) obj)
                        .map(this.forest::getRootNode).map(TreeEntry::getValue).orElse(attribute);
                Assert.isTrue(null == resolved || ClassUtil.isAssignable(attribute.getAttributeType(), resolved.getAttributeType()),
                        "return type of the root alias method [{}] is inconsistent with the original [{}]",
                        resolved.getClass(), attribute.getAttributeType());
                if (attribute != resolved) {
                    this.attributes.put(obj, new ForceAliasedAnnotationAttribute(attribute, resolved));
                }
                return;
        }
    }

    public AliasAttributeConsumer(Map attributes, LinkedForestMap forest) {
        this.kind = 0;
        this.attributes = attributes;
        this.forest = forest;
    }
}
