#!/bin/bash
# Run by Maven (generate-sources): compiles src/main/res plus the res/ of every AAR in .aars.txt
# with Debian's aapt (v1) against framework-res.apk; writes target/resources.ap_, R.java for the app
# package and every library package, and Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk; T=target/aar-res; G=target/generated-sources/r
rm -rf $T $G; mkdir -p $T $G target/test-classes/com/android/tools
S=(-S src/main/res); : > $T/packages
while read -r aar; do
  d=$T/$(basename "$aar" .aar)
  unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  sed -n 's/.*[^:]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> $T/packages
  [ -d "$d/res" ] && S+=(-S "$d/res")
done < .aars.txt
# aapt v1 predates aapt2's <id name="x"/> shorthand, forward @id/ references in layouts and a format on a
# styleable's android: attr
find $T -path '*/res/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
find $T -path '*/res/values/values.xml' -exec sed -i -E 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" name="\1" format="fraction">\2</item>#g; s#<attr format="[^"]*" name="(android:[^"]*)"/>#<attr name="\1"/>#g' {} +
find $T -path '*/res/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
# aapt v1 has no aapt2 <macro>: each @macro/x reference becomes the macro's value, and the macros go
for v in $T/*/res/values/values.xml; do
  grep -q '<macro ' "$v" || continue
  sed -n -E 's#.*<macro name="([^"]*)">([^<]*)</macro>.*#s|@macro/\1([<"])|\2\\1|g#p' "$v" > $T/macros.sed
  sed -i '/<macro /d' "$v"; find "${v%/values/values.xml}" -name '*.xml' -exec sed -i -E -f $T/macros.sed {} +
done
# framework-res.apk is API 29: drop the API-31+ resources (only material's dynamic colors; base ones stay), and
rm -rf $T/*/res/*-v3[1-9]
# drop the one API-31 attribute androidx.core declares (android:lStar)
find $T -path '*/res/values/values.xml' -exec sed -i '/<attr name="android:lStar"\/>/d' {} +
EXTRA=$(sort -u $T/packages | grep -vx dev.dordatec.nextplayer | paste -sd:)
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml "${S[@]}" -I $FW \
  -J $G --extra-packages "$EXTRA" -F target/resources.ap_
# androidx.core reads R.styleable.ColorStateListItem_android_lStar, which the dropped attribute leaves out: it
# gets the index of the styleable's own lStar attr
find $G -name R.java -exec sed -i -E 's/^( *)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +
# the app's own R classes are hand-kept in src/main/java (R$string and the rest, ids pinned in public.xml)
rm -f $G/dev/dordatec/nextplayer/R.java
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=dev.dordatec.nextplayer\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" > target/test-classes/com/android/tools/test_config.properties
