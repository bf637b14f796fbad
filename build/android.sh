#!/usr/bin/env bash
# The Android part of the build, run by Maven in generate-sources:
# puts each AAR's classes on the class path, links the AARs' res/ with src/main/res through
# aapt2 into target/resources.ap_ and R.java, and hands the result to Robolectric.
# Usage: build/android.sh FRAMEWORK_RES_APK
set -euo pipefail
framework=$1
target=target
work=$target/android
rm -rf "$work"
mkdir -p "$work/flat" "$work/jetified" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

# AARs built on the old support library go through the Jetifier first.
aars=()
for aar in "$target"/aars/*.aar; do
  case "$(basename "$aar")" in
    jiaozivideoplayer-*|library-1.0.4.aar)
      out=$work/jetified/$(basename "$aar")
      java -cp "$target/jetifier/*" build/Jetify.java "$aar" "$out"
      aars+=("$out") ;;
    *) aars+=("$aar") ;;
  esac
done

packages=com.norvoTro
flats=()
for aar in "${aars[@]}"; do
  name=$(basename "$aar" .aar)
  dir=$work/aar/$name
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$work/flat/$name.zip"
    flats+=(-R "$work/flat/$name.zip")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages=$packages:$pkg
  fi
done
for aar in "$target"/test-aars/*.aar; do
  unzip -qo "$aar" classes.jar -d "$work/test" && unzip -qo "$work/test/classes.jar" -d "$target/test-classes"
done

aapt2 compile --dir src/main/res -o "$work/flat/app.zip"
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${flats[@]}" -R "$work/flat/app.zip" \
  --java "$target/generated-sources/r" --extra-packages "$packages" \
  -o "$target/resources.ap_"

root=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.galvibex.effectsoftware
PROPS
