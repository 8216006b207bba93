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
# aapt v1 predates aapt2's <id name="x"/> shorthand
find $T -path '*/res/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
# aapt2-only forms (material, constraintlayout): <macro> values expanded where @macro/ refers to them,
# NN% dimens as items, no format on android: attrs of a styleable, @id/ forward references in layouts;
# resource dirs for API 31+ left out (framework-res.apk is API 29)
python3 -c 'import re,sys,glob
fs=glob.glob(sys.argv[1]+"/*/res/**/*.xml",recursive=True); d=re.compile(r"<macro name=\"([^\"]+)\">([^<]*)</macro>\s*")
m={k:v.strip() for f in fs for k,v in d.findall(open(f,encoding="utf-8").read())}
for f in fs:
  t=open(f,encoding="utf-8").read()
  if "macro" in t:
    t=d.sub("",t)
    while "@macro/" in t: t=re.sub(r"@macro/([\w.]+)",lambda x:m[x.group(1)],t)
    open(f,"w",encoding="utf-8").write(t)' $T
find $T -type d -regex '.*/res/[a-z0-9+-]*-v3[1-9]' -prune -exec rm -rf {} +
find $T -path '*/res/values*/*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g
  s#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
find $T -path '*/res/layout*/*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
# framework-res.apk is API 29: drop the one API-31 attribute androidx.core declares (android:lStar)
find $T -path '*/res/values/values.xml' -exec sed -i '/<attr name="android:lStar"\/>/d' {} +
EXTRA=$(sort -u $T/packages | grep -vx dev.dordatec.nextplayer | paste -sd:)
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml "${S[@]}" -I $FW \
  -J $G --extra-packages "$EXTRA" -F target/resources.ap_
# androidx.core's classes still read ColorStateListItem_android_lStar: the index of its fallback, app:lStar
find $G -name R.java -exec sed -i -E 's/^( *)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +
# the app's own R classes are hand-kept in src/main/java (R$string and the rest, ids pinned in public.xml)
rm -f $G/dev/dordatec/nextplayer/R.java
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=dev.dordatec.nextplayer\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" > target/test-classes/com/android/tools/test_config.properties
