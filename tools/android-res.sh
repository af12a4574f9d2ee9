#!/usr/bin/env bash
# Build step run by Maven at generate-sources (pom.xml, exec-maven-plugin): unzips the AndroidX and
# other AAR libraries that maven-dependency-plugin copied, puts their classes on the class paths,
# links the resources with Debian's aapt (R classes for this library and each AAR package, and the
# resources apk that Robolectric reads) and writes Robolectric's test_config.properties.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
manifest=$base/src/main/AndroidManifest.xml
framework=/usr/share/android-framework-res/framework-res.apk
apk=$target/resources.apk

# Up to date: nothing newer than the apk among our resources and the copied AARs.
if [ -f "$apk" ] && [ -z "$(find "$base/src/main/res" "$manifest" "$target/aars" -newer "$apk" -print -quit)" ]; then
  exit 0
fi

rm -rf "$target/aar" "$target/aar-res" "$target/generated-sources/r" "$target/test-aar-classes"
mkdir -p "$target/aar" "$target/aar-res" "$target/generated-sources/r" "$target/classes" \
  "$target/test-aar-classes" "$target/test-config/com/android/tools"

res_args=()
packages=()
for aar in "$target"/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  unzip -q -o "$aar" -d "$dir"
  # Main AARs' classes go with ours; test-only ones (androidx.test) on surefire's class path.
  if [ -f "$target/aars/main/$name.aar" ]; then out=$target/classes; else out=$target/test-aar-classes; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$target/aar-res/$name"
    # aapt v1 reads an older form of a few resource constructs than these AARs were built with.
    find "$target/aar-res/$name" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
      's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g' {} +
    find "$target/aar-res/$name" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    res_args+=(-S "$target/aar-res/$name")
    packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$manifest" -I "$framework" -S "$base/src/main/res" "${res_args[@]}" \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$apk"

javac -nowarn -d "$target/classes" $(find "$target/generated-sources/r" -name R.java)

cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=com.lanrenor.streamlayersdk
PROPS
