#!/usr/bin/env bash
# The start command (see README): the stand-in server, then the app under Robolectric from its
# launcher (StartApp), which prints what it reached and writes a PNG of each screen to target/start/.
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target/start
bash build/with-server.sh mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false 2>&1 | grep -E '^START|ERROR|Exception' || true
ls target/start
