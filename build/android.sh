#!/usr/bin/env bash
# Android part of the build, run by Maven in generate-sources:
#  - unpacks each AAR and puts its classes.jar (and libs/*.jar) into target/classes, so javac, kotlinc
#    and the tests see them;
#  - runs Debian's aapt over the app's res/ and assets/ and every AAR's res/, generating com.ixnerio.customers.R
#    and the libraries' R classes, and the resources .ap_ that Robolectric reads;
#  - writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/generated-sources/r"
res_args=()
pkgs=()
for file in "$T"/aar-files/*.aar; do
  aar="$T/aars/$(basename "$file" .aar)"
  if [ ! -f "$aar/.unpacked" ]; then
    mkdir -p "$aar" && unzip -qo "$file" -d "$aar"
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
    done
    # Debian's aapt knows <item type="id">, not the newer <id> tag.
    find "$aar/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    touch "$aar/.unpacked"
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then res_args+=(-S "$aar/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -J "$T/generated-sources/r" \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  -A src/main/assets \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$T/resources.ap_"
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.ixnerio.customers
PROPS
