#!/usr/bin/env bash
# Opens the AARs that maven-dependency-plugin copied into target/aars: their classes go into the
# class output (androidx.test ones into the test output), and aapt makes R for the app and each
# library from their resources, with the resource apk and the config that Robolectric reads.
set -euo pipefail
target=$1
res=() packages=()
for aar in "$target"/aars/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    case $dir in
        */androidx.test*) unzip -qo "$dir/classes.jar" -d "$target/test-classes"; continue ;;
        *) [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$target/classes" ;;
    esac
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.telrania.angularjsplayground
END
