/**
 * One Runnable serving two threads; run() branches on which thread the current field points at.
 */
class Animator implements Runnable {
	
	public Thread worker = null;
	public Thread waiter = null;
	public Thread current = null;
	public boolean ready = false;
	public boolean animating = false;
	int offset;
	int step;
	boolean hidden = false;
	boolean finished = false;
	int direction;
	
	public void start()
    {
		worker = new Thread(this);
		current = worker;
		animating = true;
		ready = false;
		direction = 1;
		offset = 0;
		worker.start();
    }
	
	public void run() {
		if(current == waiter){
			try{
				Thread.sleep(2);
			}catch(Exception e){}
			stopWaiter();
		}
		if(current == worker){
			while (animating) {
				try{
					Thread.sleep(60);
				}catch(Exception e){}
				offset += direction;
				GameThread.instance.displayCanvas.repaint();
				// The offset climbs one per 60 ms tick until it reaches half the canvas width
				// divided by the canvas margin, then falls back below zero and the loop ends.
				if (offset >= ((GameThread.instance.displayCanvas.getWidth() / 2) / GameThread.instance.displayCanvas.margin))
				{
					direction = -1;
				}
				if (offset <= -1)
				{
					animating = false;
				}
			}
			if (animating == false){
				offset = 0;
				stopWorker();
			}
		}
	}
	
	public void stopWaiter(){
		try {
			waiter.join();
		} catch (Exception e){
		}
		waiter = null;
	}
	
	public void stopWorker(){
		try {
			// Reached from inside the worker's own run() too, where a join would wait on itself.
			if (worker != Thread.currentThread()) worker.join();
		} catch (Exception e){
		}
		worker = null;
	}

}
