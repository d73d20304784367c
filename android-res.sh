#!/bin/sh
# Unpacks the AARs/apklib copied by maven-dependency-plugin, runs aapt (R.java + resources apk)
# and writes Robolectric's test_config.properties.
set -e
T=target; FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/generated-sources/r $T/generated-sources/apklib
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
RES="-S src/main/res"; PKGS=""
for f in $T/aar-files/*.aar $T/aar-files/*.apklib; do
  d=$T/aar/$(basename "$f"); unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES="$RES -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); PKGS="$PKGS${PKGS:+:}$p"
  fi
done
# apklib sources: only the two files used (IcsLinearLayout.java does not compile against android-all 15)
mkdir -p $T/generated-sources/apklib/com/viewpagerindicator
for s in CirclePageIndicator PageIndicator; do
  cp $T/aar/com.viewpagerindicator.library-2.4.1.apklib/src/com/viewpagerindicator/$s.java $T/generated-sources/apklib/com/viewpagerindicator/
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES -I $FW \
  -J $T/generated-sources/r --extra-packages "$PKGS" -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ralralix.newroots\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
