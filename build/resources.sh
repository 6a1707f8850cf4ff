#!/usr/bin/env bash
# Unpacks the support-library AARs (classes onto the class path, res/ for aapt),
# then has Debian's aapt build R and the resource table that Robolectric loads.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=()
for aar in "$target"/aars/*.aar; do
    dir=${aar%.aar}
    if [ ! -f "$dir/.unpacked" ]; then
        unzip -qo "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$target/classes"; fi
        touch "$dir/.unpacked"
    fi
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
# One R for each library that has resources (its classes read their own R).
packages=
for manifest in "$target"/aars/*/AndroidManifest.xml; do
    [ -s "${manifest%/AndroidManifest.xml}/R.txt" ] && packages=${packages:+$packages:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$root/src/main/res" "${res[@]}" \
    -J "$target/generated-sources/r" -F "$target/calculate.ap_" --extra-packages "$packages"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$target/calculate.ap_" "$root/src/main/AndroidManifest.xml" \
    > "$target/test-classes/com/android/tools/test_config.properties"
