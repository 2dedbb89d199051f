#!/usr/bin/env bash
# Quick check of src/main/res with aapt (no Maven): needs target/aar-exploded from a build.
cd "$(dirname "$0")/.." || exit 1
OUT=$(mktemp -d)
aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 21 --target-sdk-version 29 \
  -M src/main/AndroidManifest.xml -S src/main/res $(for d in target/aar-exploded/*/res; do [ -d "$d" ] && echo "-S $d"; done) \
  -I /usr/share/android-framework-res/framework-res.apk -J "$OUT" --extra-packages gallero.fournet.com.gallero -F "$OUT/res.ap_" 2>&1 | grep -v '^warning' | head -100
rm -rf "$OUT"
