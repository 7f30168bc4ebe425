#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AAR libraries, puts their classes on
# the class path, makes R with Debian's aapt and tells Robolectric where the resources are.
# Usage: prepare-android.sh <build dir> <classes dir> <test classes dir>
set -euo pipefail
build=$1 classes=$2 testClasses=$3
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$build/aars" "$classes" "$testClasses/com/android/tools" "$build/generated-r" src/main/assets

resArgs=() packages=()
for aar in "$build"/aar-files/*.aar; do
    dir="$build/aars/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
        done
    fi
    # androidx resources repeat support 28's and stop aapt; their R classes still come out below.
    case "$(basename "$dir")" in androidx.*) ;; *) [ -d "$dir/res" ] && resArgs+=(-S "$dir/res") ;; esac
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${resArgs[@]}" -A src/main/assets -J "$build/generated-r" \
    -F "$build/resources.ap_" --extra-packages "$extra" 1>&2

cat > "$testClasses/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=jaltenia.linkage.pissayainfo
PROPS
