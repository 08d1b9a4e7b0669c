#!/usr/bin/env bash
# Starts the program: the back-end stand-in on loopback and the launcher MainActivity in
# Robolectric (the Android host here). Prints what the first screen shows and writes its PNG.
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/test.sh -q -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dredirect.output=false
