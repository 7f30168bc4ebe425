/*
 * Lets a view receive its BaseController, for example a UserController implementation.
 */
package jaltenia.linkage.pissayainfo.Controllers;

public interface ViewController {
    public abstract void setController(BaseController controller);
}
