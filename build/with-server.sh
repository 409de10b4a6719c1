#!/usr/bin/env bash
# Runs the given command with the stand-in server up (stubs/server), and stops the server after it.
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
if [ -n "${STUB_ADDR:-}" ]; then
  # Another loopback address (127.0.0.N), so that several checkouts can run their tests at once.
  sed "s/^127\.0\.0\.1/$STUB_ADDR/" stubs/hosts > target/hosts
  set -- "$@" "-Dstub.hosts=$PWD/target/hosts"
fi
"$@"
