/**
 * A mallet guarding one end, with the goals its side has scored; strikePuck reflects the puck off
 * it.
 */
public class Mallet {
	
	public GameThread game = null;
		
	/**
	 * x and y are the top-left corner of a square of side size; topY and bottomY set the band
	 * strikePuck checks and serve Puck.move as goal lines, goalLeft to goalRight is the goal
	 * mouth, and dirX, dirY are the mallet motion added to a rebound.
	 */
	public int x, y, dirX, dirY, stepX, stepY, minX = 3, minY = 3, speed = 1, size, rightX, bottomY, leftX, topY, goalLeft, goalRight;
	public boolean isBottom;
	
	int team;
	
	/**
	 * Set after a top-mallet hit or when the puck is left at rest, cleared after a bottom hit, by
	 * setPosition and by GameCanvas.keyReleased.
	 */
	public boolean isOwnTurn = false;
	
	boolean hitThisFrame = false;
	public int goals;
	/**
	 * Static, so both mallets share it: each top-mallet hit adds one and a bottom-mallet hit
	 * resets it to zero.
	 */
	static int consecutiveHits = 0;
	
	/**
	 * From the fourth top-mallet hit in a row onward, each further hit doubles the rebound
	 * velocity.
	 */
	final int speedUpHits = 4;
	
	public int getGoals() {
		return this.goals;
	}
	
	public void addGoal() {
		this.goals++;
	}
	
	public void resetGoals() {
		this.goals = 0;
	}
	
	public void setPosition(int x, int y) {
	    this.isOwnTurn = false;
		this.x = x;
		this.y = y;
	}
	
	Mallet(GameThread game, int x, int y, int size, int stepX, int stepY, int leftX, int topY, int rightX, int bottomY, int goalLeft, int goalRight, boolean isBottom) {
		this.game = game;
		this.isOwnTurn = false;
		this.x = x;
		this.y = y;
		this.size = size;
		this.leftX = leftX;
		this.topY = topY;
		this.rightX = rightX;
		this.bottomY = bottomY;
		this.stepX = stepX;
		this.stepY = stepY;
		this.goalLeft = goalLeft;
		this.goalRight = goalRight;
		this.isBottom = isBottom;
		this.team = 1;
	}
	
	/**
	 * Checks contact one step ahead: the puck centre is shifted by its rounded velocity times
	 * scale, and the squared distance to the mallet centre is compared with the squared sum of
	 * half sizes. Sizes 10 and 6 give a limit of 64; centres exactly 8 apart give 64, so touching
	 * returns true.
	 */
	public boolean overlapsPuck()
	{	
		int puck_vx = FixedMath.roundToInt(game.puck.vx)*game.puck.scale;
		int puck_vy = FixedMath.roundToInt(game.puck.vy)*game.puck.scale;
		int sq_distance = (this.x + this.size/2 - (game.puck.x + puck_vx + game.puck.size/2))*(this.x + this.size/2 - (game.puck.x + puck_vx + game.puck.size/2)) 
					+ (this.y + this.size/2 - (game.puck.y + puck_vy + game.puck.size/2))*(this.y + this.size/2 - (game.puck.y + puck_vy + game.puck.size/2));
		if ((game.puck.size/2 + this.size/2)*(game.puck.size/2 + this.size/2) >= sq_distance)
			return true;
		
		return false;
	}
	
	/**
	 * Returns 1 whenever the puck's y lies in the band, hit or not, and 0 outside it. The band is
	 * widened by puck size plus mallet size, downward for the top mallet and upward for the bottom
	 * one.
	 */
	public int strikePuck()
	{
		int startY = this.topY;
		int endY = this.bottomY;
		
		if (!this.isBottom)
			endY += game.puck.size + this.size;
		else
			startY -= game.puck.size + this.size;
		if (game.puck.y >= startY && game.puck.y <= endY) {
		
			if (this.overlapsPuck()){
			
				SoundManager.playEffect(0);
				
				if (!this.isBottom) {
					consecutiveHits++;
				} else {
					consecutiveHits = 0;
				}
	
				this.hitThisFrame = false;
	
				int s = game.puck.size;
	
				int sq_distance = (this.x + this.size/2 - game.puck.x - s/2)*(this.x + this.size/2 - game.puck.x - s/2)
					+(this.y + this.size/2 - game.puck.y - s/2)*(this.y + this.size/2 - game.puck.y - s/2);
	
				// (xmirror, ymirror) is the fixed-point vector from mallet centre to puck centre,
				// the collision normal; numeric_product is its dot product with the puck velocity.
				int xmirror = FixedMath.toFixed((game.puck.x + s/2) - (this.x + this.size/2));
				int ymirror = FixedMath.toFixed((game.puck.y + s/2) - (this.y + this.size/2));
				int numeric_product = FixedMath.add(FixedMath.multiply(xmirror, game.puck.vx), FixedMath.multiply(ymirror, game.puck.vy));
	
				// Projects the mallet's own motion onto the reversed normal; xside, yside below
				// turn it into the push added to the puck.
				int side_measure_product = -FixedMath.roundToInt(xmirror)*this.dirX + -FixedMath.roundToInt(ymirror)*this.dirY;
	
				// start equation
	
				int xside = FixedMath.divide(FixedMath.toFixed(-FixedMath.roundToInt(xmirror)*side_measure_product), FixedMath.toFixed(sq_distance));
				int yside = FixedMath.divide(FixedMath.toFixed(-FixedMath.roundToInt(ymirror)*side_measure_product), FixedMath.toFixed(sq_distance));
				// xdir, ydir is the velocity's projection on the normal, (n·v)n/|n|², and xpuck,
				// ypuck is the tangential rest, which is kept unchanged.
				int xdir = FixedMath.divide(FixedMath.multiply(xmirror, numeric_product), FixedMath.toFixed(sq_distance));
				int ydir = FixedMath.divide(FixedMath.multiply(ymirror, numeric_product), FixedMath.toFixed(sq_distance));
	
				int xpuck = FixedMath.subtract(game.puck.vx, xdir);
				int ypuck = FixedMath.subtract(game.puck.vy, ydir);
				// stop equation
	
				int zero = FixedMath.toFixed(0);
				int xcas = FixedMath.multiply(xmirror, xdir);
				int xauxiliar = FixedMath.multiply(xmirror, xside);
				int ycas = FixedMath.multiply(ymirror, ydir);
				int yauxiliar = FixedMath.multiply(ymirror, yside);
				int xret;
				int yret;
				// The signs of each part along the normal pick the combination: all negative
				// reverses the projected part, an aligned pair adds push and projection, otherwise
				// the projection is subtracted.
				if (xcas < zero && xauxiliar < zero && ycas < zero && yauxiliar < zero) {
					//Everything negative
					xret = FixedMath.multiply(xdir, FixedMath.toFixed(-1));
					yret = FixedMath.multiply(ydir, FixedMath.toFixed(-1));
				} else if ((xcas > zero && xauxiliar > zero) || (ycas > zero && yauxiliar > zero)) {
					xret = FixedMath.add(xside, xdir);
					yret = FixedMath.add(yside, ydir);
				} else {
					xret = FixedMath.subtract(xside, xdir);
					yret = FixedMath.subtract(yside, ydir);
				}
	
				xret = FixedMath.add(xret, xpuck);
				yret = FixedMath.add(yret, ypuck);
	
				game.puck.vx = xret;
				game.puck.vy = yret;
	
				// double the puck speed after repeated hits by the top mallet
				if (!this.isBottom && speedUpHits <= consecutiveHits) {
					game.puck.vx = FixedMath.multiply(FixedMath.toFixed(2), game.puck.vx);
					game.puck.vy =  FixedMath.multiply(FixedMath.toFixed(2), game.puck.vy);
				}
	
	
	
				if (!this.isBottom) {
					this.isOwnTurn = true;
				}
				else {
					this.isOwnTurn = false;
				}
				
				// Puck.move calls strikePuck on both mallets while active is true, so it is
				// cleared while the puck is stepped out to keep those calls from recursing into
				// here.
				game.puck.active = false;
				
				// move the puck out of the mallet
				while (this.overlapsPuck()) {
					game.puck.move();
					if (game.puck.vx == 0 && game.puck.vy == 0) {
						this.isOwnTurn = true;
						break;
					}
				}
				
				
				game.puck.active = true;
				
				return 1;
			}
			
			return 1;
		}
		return 0;
	}
	
}
