#!/usr/bin/env bash
# Run by Maven before compiling: puts each AAR's classes on the class path and makes R and the
# resource apk with Debian's aapt. Arguments: the folder of copied AARs, the build folder.
set -euo pipefail
aars=$1
out=$2
mkdir -p "$out/classes" "$out/aar" "$out/generated-sources/r"
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    rm -rf "$out/aar/$name"
    unzip -qo "$aar" classes.jar 'res/*' -d "$out/aar/$name" || true
    unzip -qo "$out/aar/$name/classes.jar" -d "$out/classes" -x 'META-INF/*'
done
res() { echo "-S $(ls -d "$out"/aar/com.android.support."$1"-*/res)"; }
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res $(res appcompat-v7) $(res support-compat) $(res coordinatorlayout) $(res recyclerview-v7) \
    -A src/main/assets \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:android.support.v7.recyclerview \
    -J "$out/generated-sources/r" \
    -F "$out/resources.ap_"
