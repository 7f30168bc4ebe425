/*
 * Empty marker type that UserController extends and ViewController.setController accepts.
 */
package jaltenia.linkage.pissayainfo.Controllers;

public interface BaseController{
}
