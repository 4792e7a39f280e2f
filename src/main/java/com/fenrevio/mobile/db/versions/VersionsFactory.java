/*
 * Maps integer database version numbers to upgrade step objects and hands out the one registered
 * for a given number. The constructor fills a HashMap with one VersionInterface instance for each
 * number from 7 to 77. Classes for 7 to 54 come from the impl.old package and 55 to 77 from impl.
 * getVersion is a plain lookup that throws when a number has no entry, so any number outside 7 to
 * 77 fails. The map belongs to each instance, is filled once in the constructor and is not changed
 * afterwards by the code here.
 */
package com.fenrevio.mobile.db.versions;

import com.fenrevio.mobile.db.versions.impl.Version0055;
import com.fenrevio.mobile.db.versions.impl.Version0056;
import com.fenrevio.mobile.db.versions.impl.Version0057;
import com.fenrevio.mobile.db.versions.impl.Version0058;
import com.fenrevio.mobile.db.versions.impl.Version0059;
import com.fenrevio.mobile.db.versions.impl.Version0060;
import com.fenrevio.mobile.db.versions.impl.Version0061;
import com.fenrevio.mobile.db.versions.impl.Version0062;
import com.fenrevio.mobile.db.versions.impl.Version0063;
import com.fenrevio.mobile.db.versions.impl.Version0064;
import com.fenrevio.mobile.db.versions.impl.Version0065;
import com.fenrevio.mobile.db.versions.impl.Version0066;
import com.fenrevio.mobile.db.versions.impl.Version0067;
import com.fenrevio.mobile.db.versions.impl.Version0068;
import com.fenrevio.mobile.db.versions.impl.Version0069;
import com.fenrevio.mobile.db.versions.impl.Version0070;
import com.fenrevio.mobile.db.versions.impl.Version0071;
import com.fenrevio.mobile.db.versions.impl.Version0072;
import com.fenrevio.mobile.db.versions.impl.Version0073;
import com.fenrevio.mobile.db.versions.impl.Version0074;
import com.fenrevio.mobile.db.versions.impl.Version0075;
import com.fenrevio.mobile.db.versions.impl.Version0076;
import com.fenrevio.mobile.db.versions.impl.Version0077;
import com.fenrevio.mobile.db.versions.impl.old.Version0007;
import com.fenrevio.mobile.db.versions.impl.old.Version0008;
import com.fenrevio.mobile.db.versions.impl.old.Version0009;
import com.fenrevio.mobile.db.versions.impl.old.Version0010;
import com.fenrevio.mobile.db.versions.impl.old.Version0011;
import com.fenrevio.mobile.db.versions.impl.old.Version0012;
import com.fenrevio.mobile.db.versions.impl.old.Version0013;
import com.fenrevio.mobile.db.versions.impl.old.Version0014;
import com.fenrevio.mobile.db.versions.impl.old.Version0015;
import com.fenrevio.mobile.db.versions.impl.old.Version0016;
import com.fenrevio.mobile.db.versions.impl.old.Version0017;
import com.fenrevio.mobile.db.versions.impl.old.Version0018;
import com.fenrevio.mobile.db.versions.impl.old.Version0019;
import com.fenrevio.mobile.db.versions.impl.old.Version0020;
import com.fenrevio.mobile.db.versions.impl.old.Version0021;
import com.fenrevio.mobile.db.versions.impl.old.Version0022;
import com.fenrevio.mobile.db.versions.impl.old.Version0023;
import com.fenrevio.mobile.db.versions.impl.old.Version0024;
import com.fenrevio.mobile.db.versions.impl.old.Version0025;
import com.fenrevio.mobile.db.versions.impl.old.Version0026;
import com.fenrevio.mobile.db.versions.impl.old.Version0027;
import com.fenrevio.mobile.db.versions.impl.old.Version0028;
import com.fenrevio.mobile.db.versions.impl.old.Version0029;
import com.fenrevio.mobile.db.versions.impl.old.Version0030;
import com.fenrevio.mobile.db.versions.impl.old.Version0031;
import com.fenrevio.mobile.db.versions.impl.old.Version0032;
import com.fenrevio.mobile.db.versions.impl.old.Version0033;
import com.fenrevio.mobile.db.versions.impl.old.Version0034;
import com.fenrevio.mobile.db.versions.impl.old.Version0035;
import com.fenrevio.mobile.db.versions.impl.old.Version0036;
import com.fenrevio.mobile.db.versions.impl.old.Version0037;
import com.fenrevio.mobile.db.versions.impl.old.Version0038;
import com.fenrevio.mobile.db.versions.impl.old.Version0039;
import com.fenrevio.mobile.db.versions.impl.old.Version0040;
import com.fenrevio.mobile.db.versions.impl.old.Version0041;
import com.fenrevio.mobile.db.versions.impl.old.Version0042;
import com.fenrevio.mobile.db.versions.impl.old.Version0043;
import com.fenrevio.mobile.db.versions.impl.old.Version0044;
import com.fenrevio.mobile.db.versions.impl.old.Version0045;
import com.fenrevio.mobile.db.versions.impl.old.Version0046;
import com.fenrevio.mobile.db.versions.impl.old.Version0047;
import com.fenrevio.mobile.db.versions.impl.old.Version0048;
import com.fenrevio.mobile.db.versions.impl.old.Version0049;
import com.fenrevio.mobile.db.versions.impl.old.Version0050;
import com.fenrevio.mobile.db.versions.impl.old.Version0051;
import com.fenrevio.mobile.db.versions.impl.old.Version0052;
import com.fenrevio.mobile.db.versions.impl.old.Version0053;
import com.fenrevio.mobile.db.versions.impl.old.Version0054;

import java.util.HashMap;

public class VersionsFactory {

    /**
     * Builds a new factory on every call rather than sharing one, so each call constructs all 71
     * step objects again. A caller that looks up several versions can keep the returned instance
     * and reuse it.
     */
    public static VersionsFactory getInstance() {
        return new VersionsFactory();
    }

    /**
     * Returns the step registered under exactly dbVersion; it does not fall back to the nearest
     * lower or higher version. Example: getVersion(60) returns the Version0060 instance, while
     * getVersion(6) or getVersion(78) finds no entry and throws.
     */
    public VersionInterface getVersion(int dbVersion) throws Exception {
        // The int is autoboxed to Integer for the lookup, and get returns null for an absent key,
        // which is the only failure case checked below.
        VersionInterface vers = versions.get(dbVersion);

        // A missing entry raises a plain checked Exception rather than returning null, so callers
        // must catch or declare Exception. A number becomes valid here only once a put for it is
        // added in the constructor.
        if (vers == null) {
            throw new Exception("Nova versao de banco de dados nao registrada");
        }

        return vers;
    }

    /**
     * The field is declared below the methods in the source, but its initializer still runs before
     * the constructor body, so the map exists when the puts below execute. Keys are version
     * numbers and values are the step registered for that number.
     */
    private HashMap<Integer, VersionInterface> versions = new HashMap<>();

    /**
     * Registers each step under the number in its class name. A put with a repeated key would
     * silently replace the earlier entry, so each number must appear only once.
     */
    public VersionsFactory() {
        // Numbering starts at 7; versions below it have no step, and getVersion throws for them.
        versions.put(7,  new Version0007());
        versions.put(8,  new Version0008());
        versions.put(9,  new Version0009());
        versions.put(10, new Version0010());
        versions.put(11, new Version0011());
        versions.put(12, new Version0012());
        versions.put(13, new Version0013());
        versions.put(14, new Version0014());
        versions.put(15, new Version0015());
        versions.put(16, new Version0016());
        versions.put(17, new Version0017());
        versions.put(18, new Version0018());
        versions.put(19, new Version0019());
        versions.put(20, new Version0020());
        versions.put(21, new Version0021());
        versions.put(22, new Version0022());
        versions.put(23, new Version0023());
        versions.put(24, new Version0024());
        versions.put(25, new Version0025());
        versions.put(26, new Version0026());
        versions.put(27, new Version0027());
        versions.put(28, new Version0028());
        versions.put(29, new Version0029());
        versions.put(30, new Version0030());
        versions.put(31, new Version0031());
        versions.put(32, new Version0032());
        versions.put(33, new Version0033());
        versions.put(34, new Version0034());
        versions.put(35, new Version0035());
        versions.put(36, new Version0036());
        versions.put(37, new Version0037());
        versions.put(38, new Version0038());
        versions.put(39, new Version0039());
        versions.put(40, new Version0040());
        versions.put(41, new Version0041());
        versions.put(42, new Version0042());
        versions.put(43, new Version0043());
        versions.put(44, new Version0044());
        versions.put(45, new Version0045());
        versions.put(46, new Version0046());
        versions.put(47, new Version0047());
        versions.put(48, new Version0048());
        versions.put(49, new Version0049());
        versions.put(50, new Version0050());
        versions.put(51, new Version0051());
        versions.put(52, new Version0052());
        versions.put(53, new Version0053());
        versions.put(54, new Version0054());
        // From here on the classes come from the impl package rather than impl.old, and the key
        // sequence continues without a gap across the switch.
        versions.put(55, new Version0055());
        versions.put(56, new Version0056());
        versions.put(57, new Version0057());
        versions.put(58, new Version0058());
        versions.put(59, new Version0059());
        versions.put(60, new Version0060());
        versions.put(61, new Version0061());
        versions.put(62, new Version0062());
        versions.put(63, new Version0063());
        versions.put(64, new Version0064());
        versions.put(65, new Version0065());
        versions.put(66, new Version0066());
        versions.put(67, new Version0067());
        versions.put(68, new Version0068());
        versions.put(69, new Version0069());
        versions.put(70, new Version0070());
        versions.put(71, new Version0071());
        versions.put(72, new Version0072());
        versions.put(73, new Version0073());
        versions.put(74, new Version0074());
        versions.put(75, new Version0075());
        versions.put(76, new Version0076());
        // 77 is the highest registered number; a newer database version needs its own put here, or
        // getVersion throws for it.
        versions.put(77, new Version0077());
    }
}
