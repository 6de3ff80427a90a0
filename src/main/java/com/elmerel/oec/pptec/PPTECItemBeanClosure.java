/*
 * Declares a package-private class with no fields or methods.
 */
package com.elmerel.oec.pptec;

class PPTECItemBeanClosure
{
}
