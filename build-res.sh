#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AARs that Maven copied into target/aars,
# puts their classes onto the class path (target/classes; androidx.test's monitor apart, for the tests),
# then makes R and the resource apk that Robolectric reads with aapt from src/main/res and the AARs' res.
set -euo pipefail
target=$1
framework=$2
cd "$(dirname "$0")"
mkdir -p "$target/classes" "$target/aar" "$target/generated-sources/r" "$target/test-aars/monitor"
res=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    if [ ! -f "$dir/AndroidManifest.xml" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
    fi
    case "$name" in
        androidx.test.*) cp "$dir/classes.jar" "$target/test-aars/${name%%-[0-9]*}.jar"; continue ;;
    esac
    if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.unpacked" ]; then
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
        done
        rm -rf "$target/classes/META-INF"
        touch "$dir/.unpacked"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
    -I "$framework" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
# The bedside terminal's native library (a stand-in from stubs/native), loaded by GpioDevice in the runs.
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$target/native"
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$target/native/libbp-jni.so" stubs/native/bp-jni.c
