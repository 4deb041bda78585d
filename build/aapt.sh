#!/usr/bin/env bash
# R.java and resources.ap_ from the app's manifest and res/, with the res/ of the Android libraries that read their own R.
# Usage: aapt.sh <project root> <build dir> <framework-res.apk>
set -euo pipefail
root=$1; out=$2; framework=$3
libs=$root/build/android-libs/target/aar-res
args=(); pkgs=()
for d in "$libs"/*/; do args+=(-S "$d/res"); pkgs+=("$(cat "$d/package")"); done
mkdir -p "$out/generated-sources/r" "$out/res-out"; rm -f "$out/res-out/resources.ap_"
res=(); [ -d "$root/src/main/res" ] && res=(-S "$root/src/main/res")
[ -d "$root/src/main/assets" ] && res+=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" "${args[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}"):com.dravanex.jsbridge:app.common.core" -I "$framework" \
  -J "$out/generated-sources/r" -F "$out/res-out/resources.ap_" 2>&1 | grep -v 'libpng warning' || true
test -f "$out/res-out/resources.ap_"
