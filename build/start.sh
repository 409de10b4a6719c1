#!/usr/bin/env bash
# The start command (see README): the stand-in server, then the app under Robolectric from its
# launcher (StartApp), which prints what it reached and writes a PNG of each screen to target/start/.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
bash stubs/server/run.sh > target/stub-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
for _ in $(seq 1 60); do
  grep -q 'listening' target/stub-server.log 2>/dev/null && break
  sleep 1
done
rm -rf target/start
mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false 2>&1 | grep -E '^START|ERROR|Exception' || true
ls target/start
