#!/usr/bin/env bash
# Build step run by the pom (antrun): unpacks the AARs that Maven copied into target/aars and
# target/test-aars, puts their classes on the class path, and runs Debian's aapt over the app's
# res, the stand-ins' res and the libraries' res (in that order) to make R and the resources apk.
set -euo pipefail
target=$1
packages=$2
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/aar" "$target/classes" "$target/test-aar-classes" "$target/generated-sources/r"

unpack() { # aar, folder its classes go to
  local dir=$target/aar/$(basename "$1" .aar)
  if [ ! -f "$dir/AndroidManifest.xml" ]; then
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
  fi
  return 0
}

library_res=()
for aar in "$target"/aars/*.aar; do
  unpack "$aar" "$target/classes"
  dir=$target/aar/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && library_res+=(-S "$dir/res")
  packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
for aar in "$target"/test-aars/*.aar; do
  [ -f "$aar" ] && unpack "$aar" "$target/test-aar-classes"
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$root/src/main/res" -S "$root/stubs/android/res" "${library_res[@]}" \
  --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
