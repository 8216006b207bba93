#!/bin/bash
# Run by Maven (generate-sources): compiles src/main/res plus the res/ of every AAR in .aars.txt
# with Debian's aapt (v1) against framework-res.apk; writes target/resources.ap_, R.java for the app
# package and every library package, and Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk; T=target/aar-res; G=target/generated-sources/r
rm -rf $T $G; mkdir -p $T $G target/test-classes/com/android/tools
S=(-S src/main/res); : > $T/packages
# res that aapt v1 cannot compile (aapt2-only <macro>, duplicate styleable attrs): left out, so those
# libraries have no R class at run time
SKIP='^(material|constraintlayout)-[0-9]'
while read -r aar; do
  d=$T/$(basename "$aar" .aar)
  [[ $(basename "$aar") =~ $SKIP ]] && continue
  unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  sed -n 's/.*[^:]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> $T/packages
  [ -d "$d/res" ] && S+=(-S "$d/res")
done < .aars.txt
# aapt v1 predates aapt2's <id name="x"/> shorthand
find $T -path '*/res/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
# framework-res.apk is API 29: drop the one API-31 attribute androidx.core declares (android:lStar)
find $T -path '*/res/values/values.xml' -exec sed -i '/<attr name="android:lStar"\/>/d' {} +
EXTRA=$(sort -u $T/packages | grep -vx dev.dordatec.nextplayer | paste -sd:)
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml "${S[@]}" -I $FW \
  -J $G --extra-packages "$EXTRA" -F target/resources.ap_
# the app's own R classes are hand-kept in src/main/java (R$string and the rest, ids pinned in public.xml)
rm -f $G/dev/dordatec/nextplayer/R.java
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=dev.dordatec.nextplayer\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" > target/test-classes/com/android/tools/test_config.properties
