/*
 * A plain holder for four hour figures: total hours, work hours and two overtime amounts, each
 * read and written through its own getter and setter.
 */
package com.lorlatec.worklog.tracker.Model;

public class HourModel {

    public double getTotalhour() {
        return totalhour;
    }

    public void setTotalhour(double totalhour) {
        this.totalhour = totalhour;
    }

    /**
     * Package-private fields, so code outside this package reaches them only through the
     * accessors; all start at 0.0.
     */
    double totalhour;
    double firstot;
    double secondot;

    public double getFirstot() {
        return firstot;
    }

    public void setFirstot(double firstot) {
        this.firstot = firstot;
    }

    public double getSecondot() {
        return secondot;
    }

    public void setSecondot(double secondot) {
        this.secondot = secondot;
    }

    public double getWorkhour() {
        return workhour;
    }

    public void setWorkhour(double workhour) {
        this.workhour = workhour;
    }

    double workhour;
}
