#!/usr/bin/env bash
# Starts the app under Robolectric: the backend stand-in (stubs/backend, localhost:18765), then App and MainActivity;
# prints the texts of the first screen and saves app/target/screens/first-screen.png (+ first-screen.txt).
# Extra arguments go to Maven (e.g. -o to stay offline).
set -euo pipefail
cd "$(dirname "$0")/.."
rm -f app/target/screens/first-screen.txt
mvn -B -q "$@" test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
cat app/target/screens/first-screen.txt
