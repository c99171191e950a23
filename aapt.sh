#!/usr/bin/env bash
# Unpacks the AARs onto the class path, compiles the app's and the libraries' resources into
# <build dir>/resources.ap_ with Debian's aapt, writes R.java for each package and Robolectric's test_config.
set -euo pipefail
cd "$(dirname "$0")"
t=${1:-target}
out=$t/generated-sources/r; mkdir -p "$out" "$t/classes"
for a in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*' >/dev/null 2>&1 || true; fi
done
res=(-S src/main/res); pkgs=()
for d in "$t"/aar/*/; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out" --extra-packages "$extra" -F "$t/resources.ap_"
mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$(realpath "$t")/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=de.galtarel.saniq
P
