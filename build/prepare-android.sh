#!/usr/bin/env bash
# Android side of the build, run by Maven before compiling (see pom.xml):
#  1. each AAR that Maven copied (target/aar-files/main, and test for the tests' own) is unpacked:
#     its classes.jar goes into target/classes (target/test-classes), so that the compilers and
#     the tests find it; its res/ is copied for aapt without what API 29's aapt cannot link
#     (qualifiers from v30 on, android:lStar, <id> and <macro> tags, formats given to android: attrs, ids used before
#     they are declared);
#  2. aapt makes R.java for the app, com.karumi.dexter and each AAR's package, and the resource
#     package target/app.ap_ that Robolectric loads (target/test-classes/.../test_config.properties).
set -euo pipefail
base=$1
framework=$2
target=$base/target
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
rm -rf "$target/aar" "$target/aar-res" && mkdir -p "$target/aar/main" "$target/aar/test" "$target/aar-res"
for file in "$target"/aar-files/*/*.aar; do
  unzip -qo "$file" -d "$target/aar/$(basename "$(dirname "$file")")/$(basename "$file" .aar)"
done
for jar in "$target"/aar/test/*/classes.jar; do
  unzip -qo "$jar" -d "$target/test-classes"
done
packages=com.karumi.dexter
res_args=(-S "$base/src/main/res")
for aar in "$target"/aar/main/*/; do
  name=$(basename "$aar")
  for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  packages="$packages:$pkg"
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    cp -r "$aar/res" "$target/aar-res/$name"
    find "$target/aar-res/$name" -maxdepth 1 -type d -regex '.*-v\([3-9][0-9]\)' -exec rm -rf {} +
    find "$target/aar-res/$name" -name '*.xml' -exec sed -i -E \
      -e '/<attr name="android:lStar"\/>/d' -e 's/ android:lStar="[^"]*"//g' \
      -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's/="@id\//="@+id\//g' \
      -e 's/<dimen name="([^"]*)">([0-9.]+%)<\/dimen>/<item name="\1" type="dimen" format="fraction">\2<\/item>/g' {} +
    python3 "$base/build/expand-macros.py" "$target/aar-res/$name"
    res_args+=(-S "$target/aar-res/$name")
  fi
done
assets_args=()
if [ -d "$base/src/main/assets" ]; then assets_args=(-A "$base/src/main/assets"); fi
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets_args[@]}" \
  -I "$framework" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/app.ap_"
# A styleable's android:lStar index reads its own lStar attribute, which the AAR declares beside it.
find "$target/generated-sources/r" -name R.java -exec sed -i -E \
  's/^( *)public static final int (\w+)_lStar = ([0-9]+);/&\n\1public static final int \2_android_lStar = \3;/' {} +
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.recommended.videocall
PROPS
