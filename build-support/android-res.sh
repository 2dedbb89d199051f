#!/usr/bin/env bash
# Called by pom.xml (exec-maven-plugin, phase generate-sources).
#  1. explodes every AAR that maven-dependency-plugin copied to target/aars,
#  2. unpacks each AAR's classes.jar and libs/*.jar into target/classes (already on the
#     class path of kotlinc, javac and surefire),
#  3. rewrites what Debian's aapt v1 cannot read (aapt1-compat.py), runs aapt over the app res
#     + every AAR res -> the app's R.java, R.txt and target/resources.ap_; then lib-r.py writes
#     an R.java for every AAR package (its own symbols, the app's ids),
#  4. writes com/android/tools/test_config.properties for Robolectric (binary resources).
# usage: android-res.sh <basedir> <app-package> [min-sdk] [target-sdk]
set -euo pipefail
BASE=$1; APP_PKG=$2; MIN_SDK=${3:-21}; TARGET_SDK=${4:-29}
T=$BASE/target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }
EXP=$T/aar-exploded; GEN=$T/generated-sources/r; CLS=$T/classes; TCLS=$T/test-classes
rm -rf "$EXP" "$GEN"; mkdir -p "$EXP" "$GEN" "$CLS" "$TCLS/com/android/tools"
# unzip a jar's classes into a class folder (exit 11 = "excluded name not matched": fine)
unjar() { local rc=0; unzip -q -o "$1" -d "$2" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || rc=$?
  [ $rc -eq 0 ] || [ $rc -eq 11 ] || { echo "unzip $1 failed ($rc)" >&2; exit 1; }; }
RES=(); LIBR=()
for aar in $(ls "$T"/aars/*.aar 2>/dev/null | sort); do
  n=$(basename "$aar" .aar); d=$EXP/$n
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$CLS"; done
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  # an R class is needed for every AAR whose code can reference R (R.txt not empty)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && [ -s "$d/R.txt" ]; then LIBR+=("$pkg=$d/R.txt"); fi
done
[ ${#RES[@]} -gt 0 ] && python3 "$(dirname "$0")/aapt1-compat.py" $(printf '%s\n' "${RES[@]}" | grep -v '^-S$')
APP_RES=(); [ -d "$BASE/src/main/res" ] && APP_RES=(-S "$BASE/src/main/res")
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
echo "[android-res] aapt over $(( ${#RES[@]} / 2 )) AAR res folders + the app's"
mkdir -p "$T/r-txt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  -M "$BASE/src/main/AndroidManifest.xml" "${APP_RES[@]}" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FW" --extra-packages gallero.fournet.com.gallero -J "$GEN" --output-text-symbols "$T/r-txt" -F "$T/resources.ap_"
# R for each library package: only its own symbols (its R.txt), with the app's final ids
python3 "$(dirname "$0")/lib-r.py" "$T/r-txt/R.txt" "$GEN" "${LIBR[@]}"
cat > "$TCLS/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
P
echo "[android-res] wrote $T/resources.ap_ and test_config.properties"
