package crypto;

/**
 * Every method is an empty default, so subclasses override only what they need.
 */
public class LifecycleAdapter implements LifecycleListener
{
  // class implementation so subclasses don't have to override every method
  
  @Override
  public void onStart()
  {

  }

  @Override
  public void onStop()
  {

  }

  @Override
  public void onPause()
  {

  }

  @Override
  public void onResume()
  {

  }

 
  @Override
  public void onDestroy()
  {

  }
}
