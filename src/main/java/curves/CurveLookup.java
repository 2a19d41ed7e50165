package curves;

import curvetypes.NamedCurve;

/**
 * Looks a curve up by name in each known curve table, in turn, and returns the first match.
 */
public class CurveLookup
{
    /**
     * Tables are tried in a fixed order and the first non-null result wins, so a name found in two
     * tables resolves to the earlier one. Null means no table knows the name. Unlike findCurve,
     * there is no curve25519 fallback.
     */
    public static CurveSpec findSpec(String name)
    {
        CurveSpec spec = BuiltinCurves.findSpec(name);
        if (spec == null)
        {
            spec = secondcurves.SecondCurveTable.findSpec(name);
        }

        if (spec == null)
        {
            spec = thirdcurves.ThirdCurveTable.findSpec(name);
        }

        if (spec == null)
        {
            spec = fourthcurves.FourthCurveTable.findSpec(name);
        }

        if (spec == null)
        {
            spec = fifthcurves.FifthCurveTable.findSpec(name);
        }

        if (spec == null)
        {
            spec = sixthcurves.SixthCurveTable.findSpec(name);
        }

        if (spec == null)
        {
            spec = seventhcurves.SeventhCurveTable.findSpec(name);
        }

        return spec;
    }

    /**
     * Searches the tables in the same order as findSpec. A null name that no table matches throws
     * NullPointerException at the curve25519 check.
     */
    public static NamedCurve findCurve(String name)
    {
        NamedCurve curve = BuiltinCurves.findCurve(name);
        if (curve == null)
        {
            curve = secondcurves.SecondCurveTable.findCurve(name);
        }

        if (curve == null)
        {
            curve = thirdcurves.ThirdCurveTable.findCurve(name);
        }

        if (curve == null)
        {
            curve = fourthcurves.FourthCurveTable.findCurve(name);
        }

        if (curve == null)
        {
            curve = fifthcurves.FifthCurveTable.findCurve(name);
        }

        if (curve == null)
        {
            curve = sixthcurves.SixthCurveTable.findCurve(name);
        }

        if (curve == null)
        {
            curve = seventhcurves.SeventhCurveTable.findCurve(name);
        }

        // curve25519 is not in any table and has a fixed identifier of its own
        if (curve == null && name.equals("curve25519"))
        {
            curve = identifiers.CurveIdentifiers.curve25519;
        }

        return curve;
    }
}
