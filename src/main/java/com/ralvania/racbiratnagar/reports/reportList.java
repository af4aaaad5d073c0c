/*
 * Holds one Firestore report document. The no-argument constructor and the getter/setter pairs let
 * `toObject` fill it by property name (`pdf`, `rdate`, `rdec`, `rtitle`, `sno`), so a document
 * field under any other name is not copied in. All five properties are strings, including `sno`,
 * which `Reports` orders the query by.
 */
package com.ralvania.racbiratnagar.reports;

public class reportList
{
    String pdf , rdate,rdec,rtitle,sno;

    public reportList(String pdf, String rdate, String rdec, String rtitle, String sno) {
        this.pdf = pdf;
        this.rdate = rdate;
        this.rdec = rdec;
        this.rtitle = rtitle;
        this.sno = sno;
    }

    /**
     * Firestore's `toObject` needs this constructor: it creates the instance first and then sets
     * the properties through the setters.
     */
    public reportList() {
    }

    public String getPdf() {
        return pdf;

    }
    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public String getRdate() {
        return rdate;
    }

    public void setRdate(String rdate) {
        this.rdate = rdate;
    }

    public String getRdec() {
        return rdec;
    }

    public void setRdec(String rdec) {
        this.rdec = rdec;
    }

    public String getRtitle() {
        return rtitle;
    }

    public void setRtitle(String rtitle) {
        this.rtitle = rtitle;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }
}
