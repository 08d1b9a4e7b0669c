#!/usr/bin/env bash
# Installs what the build needs and is missing (Debian's aapt and the API 29 framework resources),
# then builds the app and runs all its Robolectric tests.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res
fi
mvn -B -ntp "$@" test
