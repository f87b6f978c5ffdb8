#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aars, puts their
# classes into target/classes (so on every class path), then Debian's aapt makes R and the
# resource apk that Robolectric reads through test_config.properties.
set -e
t=target
rm -rf $t/aar $t/gen
mkdir -p $t/aar $t/gen $t/classes $t/test-classes/com/android/tools
res= pkgs=
for f in $t/aars/*/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $t/classes -x 'META-INF/*'
  done
  if [ -d "$d/res" ]; then
    # aapt v1 rejects <id name="x"/> in values
    grep -rlZ '<id name=' "$d/res" | xargs -0r sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g'
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/gen -F $t/resources.apk --extra-packages "${pkgs#:}"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.tortaza\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.apk" > $t/test-classes/com/android/tools/test_config.properties
