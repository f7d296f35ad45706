/*
 * Judges whether the device looks rooted by combining three probes: whether any path in a fixed
 * list exists, whether a command string can be launched with Runtime.exec, and whether a file read
 * line by line contains one of three exact lines. isDeviceRooted is the public entry point; it
 * runs all three probes and returns true if any of them reported a hit. The exec and file-reading
 * probes turn the exceptions they catch into false. The path probe relies on maxPathCount matching
 * the length of the path list.
 */
package kr.co.ixdador.kmvkeypad.Init;

import com.goggles.ApkApp;
import com.goggles.Native;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class RootChecker {
    /**
     * Loop bound for hasRootFiles; it must not exceed the 12 entries of encryptedPathList, or the
     * loop throws ArrayIndexOutOfBoundsException. A smaller value skips the last entries.
     */
    private static final int maxPathCount = 12;
    private static final String encryptedStringA = Native.a("000051ccc12c7021bffd9ebb9cb2a839495b645f61fff78cb683784cec561a21f1b69df9");
    private static final String encryptedStringB = Native.a("000051cbdf018982108eb0e83b5de7ed4eb1531c358d49f51e6b9b4c58b1a95bef321f36383879c73c52287eadc5017e647a20ad");
    private static final String encryptedStringC = Native.a("000051d2b6e51b5e0f9c411542bea629bfef27df05bb8937cf1a189d9364c27cc604a121");
    private static final String encryptedStringD = Native.a("000051d1ca83a245cfd3d356c4f815bf0c5f3343b99a99a72b447c7657def4175e9154cdb3b025b20d7d3a07235e48600cee6e99");
    private static final String encryptedStringE = Native.a("000051ca2322c7688ddef56e2ff928993da929569528e17b34975e99e0d7ceb50aeb9350");

    private static final String encryptedStringF = Native.a("000051d5c7226a2dbbf47168c0428c84b9edca14");
    private static final String encryptedStringG = Native.a("000051d0fe66970fcbcf386578c6ea7a3bd76337");
    private static final String encryptedStringH = Native.a("000051cfcfbb637a072538a823925ae93ffd65be");
    private static final String encryptedStringI = Native.a("000051c97f1da132edacc26252f0a7b265214d38");
    private static final String encryptedStringJ = Native.a("000051d3706489944a4516f287c0edc0e6e2319b10e87bd456462a08297e7b96adb901b5");
    private static final String encryptedStringK = Native.a("000051d442551bff4bf11e526a8b96d91803bd022aa538a8fd388b14bcd693e6de593b71");
    private static final String encryptedStringL = Native.a("000051cd64ea3d93ed46c2854f9b9b9055a810b1");
    private static final String encryptedStringM = Native.a("000051ce60c8d90be06a2f552b822076f26ed073");

    /**
     * Built once per instance from Native.a results when a RootChecker is constructed, and read
     * only by hasRootFiles.
     */
    private String[] encryptedPathList = {
    		Native.a("000051c97f1da132edacc26252f0a7b265214d38"), 
    		Native.a("000051cd64ea3d93ed46c2854f9b9b9055a810b1"), 
    		Native.a("000051ce60c8d90be06a2f552b822076f26ed073"), 
    		Native.a("000051cfcfbb637a072538a823925ae93ffd65be"), 
    		Native.a("000051d0fe66970fcbcf386578c6ea7a3bd76337"), 
    		Native.a("000051d1ca83a245cfd3d356c4f815bf0c5f3343b99a99a72b447c7657def4175e9154cdb3b025b20d7d3a07235e48600cee6e99"), 
    		Native.a("000051d2b6e51b5e0f9c411542bea629bfef27df05bb8937cf1a189d9364c27cc604a121"),
    		Native.a("000051d3706489944a4516f287c0edc0e6e2319b10e87bd456462a08297e7b96adb901b5"), 
    		Native.a("000051d442551bff4bf11e526a8b96d91803bd022aa538a8fd388b14bcd693e6de593b71"), 
    		Native.a("000051ca2322c7688ddef56e2ff928993da929569528e17b34975e99e0d7ceb50aeb9350"), 
    		Native.a("000051cbdf018982108eb0e83b5de7ed4eb1531c358d49f51e6b9b4c58b1a95bef321f36383879c73c52287eadc5017e647a20ad"), 
    		Native.a("000051ccc12c7021bffd9ebb9cb2a839495b645f61fff78cb683784cec561a21f1b69df9")
    };

    /**
     * Returns true whenever exec starts a process without throwing. The process is destroyed at
     * once, and its output and exit code are never read, so only the ability to launch counts. An
     * Exception from any later call in the block also lands in the catch and gives false.
     */
    private boolean canExecuteSu() {
        try {
            String cmdStr = Native.a("000051d6d31d5dcc1eab213cde14051665de52e4");
            Runtime.getRuntime().exec(cmdStr).destroy();
            Native.a("000051d74d6cb23cd977041883f505fb96a67139");
            Native.a("000051d82f5655f40e222e28122e4687d307480d4eae0a2fe145c7652567828083afff8b");
            ApkApp.metA();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Checks the paths in list order and stops at the first one that exists; a hit at index 3
     * creates only four File objects. Returns false only when every one of the maxPathCount
     * entries is absent.
     */
    private boolean hasRootFiles() {
        for (int i = 0; i < maxPathCount; i++) {
        	File linuxRunCommandFile = new File(encryptedPathList[i]);
        	if (linuxRunCommandFile.exists()) {
                StringBuilder strBuilder = new StringBuilder(Native.a("000051d97b3c85fb4885bf275dbe37b35c592937d7eef4bf72c401a550792e3109db45c6"));
                strBuilder.append(encryptedPathList[i]);
                strBuilder.append(Native.a("000051dacf8e6ff6ae01cff0fd7990876fc6d79c"));
                strBuilder.toString();
                Native.a("000051d74d6cb23cd977041883f505fb96a67139");
                ApkApp.metA();
                return true; // 폰이 루팅 되어 있다
            }
        }
        return false;
    }

    /**
     * Returns true on the first line that equals one of three strings exactly; equals does no
     * trimming, so a line with trailing spaces does not match. End of file without a match, a
     * missing file, or an IOException all give false.
     */
    private boolean checkProcFlags() {
        Native.a("000051d74d6cb23cd977041883f505fb96a67139");
        try {            
            File file = new File(Native.a("000051d5c7226a2dbbf47168c0428c84b9edca14"));
            FileReader fr = new FileReader(file);
            BufferedReader br = new BufferedReader(fr);
            try {
            String strLine = null;

            // The loop exits either through the break at end of file or through a return on a
            // match; the inner finally closes the reader on both paths.
            do {
                strLine = br.readLine();
                if (strLine == null)
                        break;

                StringBuilder strBuilder = new StringBuilder(Native.a("000051db2c3c05d19884ece1b7edf7da22ffae26f40b1615e36563f9bcf67c6465e0aa10"));
                strBuilder.append(strLine);
                ApkApp.metA();
                if (strLine.equals(Native.a("000051dc4f44ea9aee95411c04444e4f02c20778"))) {
                	Native.a("000051dd1fa20c8cdea7f81c69b5e5308fb264ebcfdf09f47f3ff81c9beab5183dc6e43d7418c6acef3239dc00de50a2a92d0009");
                    ApkApp.metA();
                    return true;
                }
                else if (strLine.equals(Native.a("000051dea38aa115618cf7f9f173b193dc82d3b1"))) {
                	Native.a("000051df1fa20c8cdea7f81c69b5e5308fb264eb468468f5ebc994f8c737aeee25657ce2c6ac0f5234620392ec59ebe53fb76601");
                    ApkApp.metA();
                    return true;
                }
                else if (strLine.equals(Native.a("000051e0e34a70aabea059ad3ff98954302d3ecbd377db23e82bb7ead7ee379aae1790a0"))) {
                	Native.a("000051e11fa20c8cdea7f81c69b5e5308fb264ebfe2a971a7b0d0bf65cb4a2b1ed9523498ad8d0b29b95dc4da4f0824c9131204bfc9471c1329a1033d195964683b3eef1");
                    ApkApp.metA();
                    return true;
                }

            } while (true);
            } finally {
                // Closing the BufferedReader also closes the wrapped FileReader. An IOException
                // thrown here reaches the outer catch and still gives false.
                br.close();
            }

        } catch (FileNotFoundException fne) {
        	Native.a("000051e3015f53b0a7c2f0441d59dcddbec48e5f4bb23b20e715be3c8fc1139aa5980d435613ad94648fad2663273cfdc3fbf3c02d5c6f3847fe54133c7b064813044311");
            ApkApp.metA();
        } catch (IOException e) {
        	Native.a("000051e2015f53b0a7c2f0441d59dcddbec48e5f4bb23b20e715be3c8fc1139aa5980d4354e226803be7554dc5102cbeac40dcc1");
            ApkApp.metA();
        }
        return false;
    }

    public boolean isDeviceRooted() {
    	Native.a("000051e478245a9fbb56d2b609ed03165f8901eed2ee462d62674020b9f52414745b51f7");
        Native.a("000051d74d6cb23cd977041883f505fb96a67139");
        ApkApp.metA();

        // Each result is stored before the test, so all three probes always run even when the
        // first already found a hit.
        boolean isFile = hasRootFiles();
        boolean isCanExecute = canExecuteSu();
        boolean isProcFlag = checkProcFlags();

        Native.a("000051e578245a9fbb56d2b609ed03165f8901ee82c53d945e2109939544768c77d883f0");

        ApkApp.metA();

        // Logical OR of the three probes; for example, false, true, false returns true.
        if (isFile == true || isCanExecute == true || isProcFlag == true) {
            return true;
        }
        else {
            return false;
        }
    }

}
