#!/usr/bin/env bash
# Builds the app and runs its tests with the stand-in server up (see README).
exec bash "$(dirname "$0")/with-server.sh" mvn -B -ntp test "$@"
