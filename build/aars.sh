#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied into target/aar: their classes into
# target/classes (main) or target/test-classes (test only), and links their resources with the
# app's by aapt into R (target/generated-sources/r) and target/resources.ap_ for Robolectric.
set -e
cd target
res="" pkgs=""
for aar in aar/main/*.aar aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  case $aar in aar/test/*) [ -f "aar/main/$name.aar" ] && continue; out=test-classes ;; *) out=classes ;; esac
  d=aar-x/$name
  rm -rf "$d"; mkdir -p "$d" "$out"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  if [ "$out" = classes ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt v1 does not read aapt2's <id name="x"/> shorthand.
    for v in "$d"/res/values*/*.xml; do sed -i 's#<id name="\([^"]*\)" */>#<item type="id" name="\1"/>#g' "$v"; done
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
  -J generated-sources/r -F resources.ap_
