// Stand-in for the Breakpad wrapper (com.peakmain.breakpad): the crash handler is native code, which
// does not run here, so no native crash dumps are written to the directory.
package com.peakmain.breakpad;

public class NativeCrashHandler {

    public static void init(String crashDumpDir) {
    }
}
