#!/usr/bin/env bash
# Android build steps Maven has no plugin for here: unpack the AAR libraries, make R with Debian's aapt,
# write Robolectric's test config and build the JNI library native-lib for this machine.
# Arguments: target directory, java.home, framework-res.apk.
set -euo pipefail
target=$1 javahome=$2 framework=$3
aar=$target/aar
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/native" "$target/test-classes/com/android/tools"
res=()
for file in "$aar"/*.aar; do
    dir=${file%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$file" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'; fi
    if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
    fi
done
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"/*/AndroidManifest.xml | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" -S src/main/res "${res[@]}" --extra-packages "$packages"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=com.lorlatec.worklog.tracker
PROPS
g++ -shared -fPIC -I"$javahome/include" -I"$javahome/include/linux" -o "$target/native/libnative-lib.so" src/main/cpp/native-lib.cpp
